// Stand-in for a Kotlin coroutine scope helper; no work.
package scope;

import coroutines.ExecutionContext;

public class Scopes {
    public static Object create(ExecutionContext context) { return null; }
}
