// Stand-in for the GMS ads client logger (shrunk): messages go to android.util.Log.
package adlog;

import android.util.Log;

public class AdLogger {
    public static void log(String message) {
        Log.e("Ads", message);
    }
}
