// Stand-in for AndroidX OnApplyWindowInsetsListener.
package l0;

import android.view.View;

public interface p_2 {
    k1_2 j(View view, k1_2 insets);
}
