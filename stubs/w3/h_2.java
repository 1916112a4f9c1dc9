// Stand-in for the GMS ads client logger (shrunk name): messages go to android.util.Log.
package w3;

import android.util.Log;

public class h_2 {
    public static void d(String message) {
        Log.d("Ads", message);
    }

    public static void k(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
