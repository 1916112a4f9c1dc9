// Stand-in for a kotlinx.coroutines internal state (folded library code only), with its rank.
package state;

public abstract class StateValue {
    public int rank;
}
