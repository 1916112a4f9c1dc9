// Stand-in for a kotlinx.coroutines internal state: final.
package state;

public class StateFinal extends StateValue {
}
