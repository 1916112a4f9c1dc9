// Stand-in for the AndroidX drawable manager internal; no work.
package drawables;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableManager {
    public DrawableManager resourceManager;

    /**
     * Returns null here, while AppCompat's get() returns its shared instance.
     */
    public static DrawableManager get() { return null; }
    public Drawable getDrawable(Context context, int id, boolean failIfNotKnown) { return null; }
}
