// Stand-in for a Firebase/GMS internal (shrunk name); thread checks; no work.
package checks;

public class ThreadChecks {
    public static void assertBackgroundThread() {}
}
