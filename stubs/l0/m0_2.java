// Stand-in for AndroidX ViewCompat: its per-view map.
package l0;

import java.util.WeakHashMap;

public class m0_2 {
    public static final WeakHashMap a = new WeakHashMap();

    // setOnApplyWindowInsetsListener(view, listener): the framework listener hands the compat insets on
    public static void u(android.view.View view, p_2 listener) {
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            k1_2 result = listener.j(v, new k1_2(insets));
            return result == null ? insets : result.g();
        });
    }
}
