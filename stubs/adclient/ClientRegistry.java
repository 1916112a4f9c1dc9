// Stand-in for the GMS ads client singleton (shrunk): instance.util converts maps to JSON.
package adclient;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();
    public final Util util = new Util();

    public static class Util {
        public JSONObject toJson(HashMap map) throws JSONException {
            return new JSONObject(map);
        }
    }
}
