// Stand-in for a Firebase core internal; fields only, no work.
package firebase;

public class CoreApp {
    public String name;
    public CoreOptions options;

    /**
     * No check is made here, while FirebaseApp throws IllegalStateException once the app is
     * deleted.
     */
    public void checkNotDeleted() {}
    public String persistenceKey() { return null; }
}
