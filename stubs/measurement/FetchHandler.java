// Stand-in for a GMS measurement component that handles a fetch result; does nothing.
package measurement;

import java.util.Map;

public class FetchHandler {
    public void handleFetchResult(String tag, int code, Throwable throwable, byte[] data, Map<Object, Object> headers) {
    }
}
