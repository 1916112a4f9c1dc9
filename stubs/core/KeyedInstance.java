// Stand-in for a library singleton keyed by an int (folded library code, SharedInstances).
package core;

public class KeyedInstance {
    public final int key;

    public KeyedInstance(int key) {
        this.key = key;
    }
}
