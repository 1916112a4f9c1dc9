// Stand-in for a Firebase measurement internal; upload callback.
package measurement;

import java.util.Map;

public interface NetworkCallback {
    void onBatchUploaded(String appId, int status, Throwable error, byte[] body, Map headers);
}
