/*
 * Pads the view at top and bottom by the insets obtained from windowInsets and sets left and right
 * padding to zero. It returns WindowInsets.CONSUMED, so child views receive no further insets.
 */
package app.ui;

import android.content.SharedPreferences;
import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import com.AlsaTec.VoiceToText_memo.MainActivity;

public final class InsetsPaddingListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        SharedPreferences prefs = MainActivity.prefs;

        Insets i = n1.b_2.d(windowInsets);
        view.setPadding(0, i.top, 0, i.bottom);

        return WindowInsets.CONSUMED;
    }
}
