// Stand-in for AndroidX EdgeToEdge: the system bars are left as the theme draws them.
package androidx.activity;

import android.app.Activity;

public final class EdgeToEdge {
    /**
     * This does nothing; AndroidX's enable draws content behind transparent system bars.
     */
    public static void enable(Activity activity) {
    }
}
