// Stand-in for the AndroidX typeface compat internal; fields only, no work.
package typeface;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import com.google.android.gms.internal.ads.v3_2;
import com.google.android.gms.internal.ads.w3_2;
import fonts.FontFamilyEntry;

public class TypefaceLoader {
    public static w3_2 cache;
    public static TypefaceLoader impl;

    public static Object cacheKey(Resources resources, int id, String path, int cookie, int style) { return null; }
    public static Typeface createFromFamily(Context context, FontFamilyEntry entry, Resources resources, int id, String path, int cookie,
            int style, v3_2 callback) { return null; }
    /**
     * Always null in this stub, while AndroidX builds a Typeface from the font file.
     */
    public Typeface createFromFontFile(Context context, Resources resources, int id, String path, int style) { return null; }
}
