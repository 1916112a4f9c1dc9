// Stand-in for the Drive client's JsonFactory: the real Gson-based factory of google-http-client.
package json;

import com.google.api.client.json.gson.GsonFactory;

public class DriveJsonFactory extends GsonFactory {
}
