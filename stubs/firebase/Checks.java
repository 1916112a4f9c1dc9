// Stand-in for a Firebase core internal; no work.
package firebase;

public class Checks {
    /**
     * Does nothing here, while Play services' Preconditions.checkArgument throws
     * IllegalArgumentException on false.
     */
    public static void checkArgument(boolean condition) {}
}
