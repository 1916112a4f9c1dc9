// Stand-in for AndroidX AppCompatActivity: a framework Activity with the calls this app makes
// (support action bar, back dispatcher, fragment manager).
package androidx.appcompat.app;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {
    private OnBackPressedDispatcher backDispatcher;

    // the window's action bar, or null when the theme has none
    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new ActionBar(actionBar);
    }

    // without an enabled callback, back does the Activity's own handling
    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        if (backDispatcher == null) {
            backDispatcher = new OnBackPressedDispatcher(() -> super.onBackPressed());
        }
        return backDispatcher;
    }

    /**
     * This wraps the framework fragment manager anew on every call; AndroidX returns the
     * activity's own AndroidX FragmentManager.
     */
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }
}
