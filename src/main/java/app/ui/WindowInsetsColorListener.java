/*
 * Adds top padding equal to the status bar, navigation bar and caption bar insets, and sets the
 * other sides' padding to zero. It then sets the background colour from the night-mode value given
 * at construction: undefined gives colorLittleGray, not night gives LightTinyBlue, night gives
 * colorPrimaryDark, and any other value keeps the current background. The insets are returned
 * unconsumed, so child views still receive them.
 */
package app.ui;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.AlsaTec.VoiceToText_memo.MainActivity;
import com.AlsaTec.VoiceToText_memo.pro.R;

public final class WindowInsetsColorListener implements OnApplyWindowInsetsListener {
    public final MainActivity activity;
    /**
     * Compared only against the UI_MODE_NIGHT constants, so it must hold the night bits alone. A
     * whole uiMode such as 0x21 (night plus normal type) matches no case.
     */
    public final int colorMode;

    public WindowInsetsColorListener(MainActivity activity, int colorMode) {
        this.activity = activity;
        this.colorMode = colorMode;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        SharedPreferences prefs = MainActivity.prefs;

        // 7: status bars, navigation bars and caption bar
        v.setPadding(0, insets.mImpl.getInsets(7).top, 0, 0);
        switch (colorMode) {
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                v.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorLittleGray));
                break;

            case Configuration.UI_MODE_NIGHT_NO:
                v.setBackgroundColor(ContextCompat.getColor(activity, R.color.LightTinyBlue));
                break;

            case Configuration.UI_MODE_NIGHT_YES:
                v.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
                break;

            default:
                return insets;
        }
        return insets;
    }
}
