// Stand-in for a Firebase measurement internal; no work.
package measurement;

public class ServiceClient {
    public void checkOnWorkerThread() {}
    public void ensureInitialized() {}
    public RequestContext createRequestContext(boolean full) { return null; }
    public void runOnConnection(Runnable work) {}
}
