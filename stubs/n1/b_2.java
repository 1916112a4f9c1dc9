// Stand-in for a shrunk WindowInsets helper: d(insets) = the system bars' insets.
package n1;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class b_2 {
    public static Insets d(WindowInsets insets) {
        return insets.getInsets(WindowInsets.Type.systemBars());
    }
}
