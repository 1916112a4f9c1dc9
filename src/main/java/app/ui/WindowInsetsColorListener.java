package app.ui;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.AlsaTec.VoiceToText_memo.MainActivity;
import com.AlsaTec.VoiceToText_memo.pro.R;

import l0.k1_2;

/**
 * Colours the background by colorMode, which is compared against the Configuration night-mode
 * values.
 */
public final class WindowInsetsColorListener implements l0.p_2 {
    public final MainActivity activity;
    public final int colorMode;

    public WindowInsetsColorListener(MainActivity activity, int colorMode) {
        this.activity = activity;
        this.colorMode = colorMode;
    }

    @Override
    public final k1_2 j(View v, k1_2 insets) {
        SharedPreferences prefs = MainActivity.prefs;

        // 7: status bars, navigation bars and caption bar
        v.setPadding(0, insets.a.f(7).b, 0, 0);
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

            // Any other colorMode leaves the background unchanged. The padding above is still
            // applied, and the same insets object is returned in every case.
            default:
                return insets;
        }
        return insets;
    }
}
