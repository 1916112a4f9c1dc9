// Stand-in for a GMS measurement network fetch callback (folded library code only).
package measurement;

import java.util.Map;

public interface FetchCallback {
    void onFetchComplete(String tag, int code, Throwable throwable, byte[] data, Map<Object, Object> headers);
}
