// Stand-in for AndroidX EdgeToEdge.enable under its shrunk name: the system bars are left as the theme draws them.
package androidx.activity;

import android.app.Activity;

public final class s_2 {
    public static void a(Activity activity) {
    }
}
