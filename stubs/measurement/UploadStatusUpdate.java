// Stand-in for a Firebase measurement internal; no work.
package measurement;

public class UploadStatusUpdate {
    public UploadStatusUpdate(int status, long rowId, long uploadTime) {}
}
