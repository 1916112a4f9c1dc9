// Stand-in for a kotlinx.coroutines internal state: none yet.
package state;

public class StateNone extends StateValue {
    public static final StateNone INSTANCE = new StateNone();
}
