// Stand-in for AndroidX ContextCompat/ActivityCompat permission helpers under their shrunk names.
package y;

import android.app.Activity;
import android.content.Context;

public final class d_2 {
    // ContextCompat.checkSelfPermission(context, permission)
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    // ActivityCompat.requestPermissions(activity, permissions, requestCode)
    public static void i(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
