// Stand-in for kotlinx.coroutines' internal symbols: the stored form of null.
package symbols;

public class Symbols {
    public static final Object NULL_VALUE = new Object();
}
