// Stand-in for the AndroidX drawable loader: hands on to Context.
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ResourceLoader {
    public static Drawable getDrawable(Context context, int id) { return context.getDrawable(id); }
}
