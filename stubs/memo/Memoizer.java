// Stand-in for a Firebase/GMS internal (shrunk name); memoizing supplier helper; no work.
package memo;

import base.LazyValue;

public class Memoizer {
    public static LazyValue memoize(Object supplier) { return null; }
}
