// Stand-in for the AndroidX color state list loader: hands on to Context.
package colors;

import android.content.Context;
import android.content.res.ColorStateList;

public class ColorLoader {
    public static ColorStateList getColorStateList(Context context, int id) { return context.getColorStateList(id); }
}
