// Stand-in for a Firebase measurement internal; fields only.
package measurement;

public class UploadRow {
    public long rowId;
    public long uploadTime;
}
