// Stand-in for AndroidX AccessibilityViewCommand: perform on a view.
package m0;

import android.view.View;

public interface p_2 {
    boolean b(View view);
}
