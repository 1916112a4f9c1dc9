// Stand-in for a Firebase measurement internal; fields only, no work.
package measurement;

public class SgtmUploader {
    public Object host;

    public void checkOnWorkerThread() {}
}
