// Stand-in for AndroidX ContextCompat.getColor under its shrunk name.
package a0;

import android.content.Context;

public final class b_2 {
    public static int a(Context context, int id) {
        return context.getColor(id);
    }
}
