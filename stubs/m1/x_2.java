// Stand-in for AndroidX PreferenceManager: the default preference file name, and a wrapper over the
// framework PreferenceManager that a preference or preference fragment works with.
package m1;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.preference.PreferenceScreen;

public final class x_2 {
    public final PreferenceManager manager;
    // the fragment's preference screen
    public PreferenceScreen g;

    public x_2(PreferenceManager manager) {
        this.manager = manager;
    }

    // getDefaultSharedPreferencesName(context): "<package>_preferences"
    public static String a(Context context) {
        return PreferenceManager.getDefaultSharedPreferencesName(context);
    }

    // getSharedPreferences()
    public SharedPreferences d() {
        return manager.getSharedPreferences();
    }

    // getEditor()
    public SharedPreferences.Editor b() {
        return manager.getSharedPreferences().edit();
    }
}
