// Stand-in for AndroidX AppCompatActivity: a framework Activity with the calls this app makes
// (support action bar, back dispatcher, fragment manager) under their shrunk names.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.i0_2;

import com.google.android.gms.internal.auth.l_2;

public class AppCompatActivity extends Activity {
    private OnBackPressedDispatcher backDispatcher;

    // getSupportActionBar(): the window's action bar, or null when the theme has none
    public l_2 q() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new l_2(actionBar);
    }

    // getOnBackPressedDispatcher(): without an enabled callback, back does the Activity's own handling
    public OnBackPressedDispatcher l() {
        if (backDispatcher == null) {
            backDispatcher = new OnBackPressedDispatcher(() -> super.onBackPressed());
        }
        return backDispatcher;
    }

    // getSupportFragmentManager()
    public i0_2 n() {
        return new i0_2(getFragmentManager());
    }

    @Override
    public void onBackPressed() {
        l().c();
    }
}
