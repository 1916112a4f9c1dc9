// Stand-in for a Firebase measurement internal; fields only, no work.
package measurement;

public class UploadCoordinator {
    public MeasurementDatabase database;
    public NetworkMonitor networkMonitor;
    public boolean uploadInProgress;

    public static void requireInitialized(Object component) {}
    public UploadCoordinator scheduler() { return null; }
    public void checkOnWorkerThread() {}
    public void ensureInitialized() {}
    public MeasurementLogger logger() { return null; }
    public void uploadPending(String appId) {}
    public void scheduleNextUpload() {}
    public void onUploadFinished() {}
}
