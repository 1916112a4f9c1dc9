// Stand-in for a Firebase measurement internal; upload states.
package measurement;

public enum UploadStatus {
    SUCCESS, BACKOFF, FAILURE;

    public int code;
}
