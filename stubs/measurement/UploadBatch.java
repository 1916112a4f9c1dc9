// Stand-in for a Firebase measurement internal; fields only.
package measurement;

public class UploadBatch {
    public long rowId;
}
