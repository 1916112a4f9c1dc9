// Stand-in for a kotlinx.coroutines internal state: cleared.
package state;

public class StateCleared extends StateValue {
}
