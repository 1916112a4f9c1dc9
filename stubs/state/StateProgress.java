// Stand-in for a kotlinx.coroutines internal state: in progress.
package state;

public class StateProgress extends StateValue {
}
