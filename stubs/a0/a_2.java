// Stand-in for AndroidX ContextCompat.getDrawable under its shrunk name.
package a0;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class a_2 {
    public static Drawable b(Context context, int id) {
        return context.getDrawable(id);
    }
}
