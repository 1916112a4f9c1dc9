// Stand-in for AndroidX ViewCompat: its per-view map.
package androidx.core.view;

import java.util.WeakHashMap;

public class ViewCompat {
    public static final WeakHashMap a = new WeakHashMap();

    // the framework listener hands the compat insets on
    public static void setOnApplyWindowInsetsListener(android.view.View view, OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            WindowInsetsCompat result = listener.onApplyWindowInsets(v, new WindowInsetsCompat(insets));
            return result == null ? insets : result.toWindowInsets();
        });
    }
}
