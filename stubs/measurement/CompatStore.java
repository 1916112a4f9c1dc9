// Stand-in for a library store used below API 24 (folded library code only).
package measurement;

public class CompatStore {
    public final int capacity;

    public CompatStore(int capacity) {
        this.capacity = capacity;
    }
}
