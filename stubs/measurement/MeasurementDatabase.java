// Stand-in for a Firebase measurement internal; no work.
package measurement;

public class MeasurementDatabase {
    public void deleteBatch(long rowId) {}
    public boolean hasMoreBatches(String appId) { return false; }
    public void markBatchFailed(long rowId) {}
}
