// Stand-in for the GMS ads client logger (shrunk): warnings go to android.util.Log.
package adlog;

import android.util.Log;

public class AdLog {
    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
