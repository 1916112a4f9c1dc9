// Stand-in for a Firebase measurement internal; upload callback.
package measurement;

public interface ResponseCallback {
    void onRowUploaded(int status, Throwable error, byte[] body);
}
