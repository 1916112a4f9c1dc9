// Stand-in for AndroidX PreferenceManager: the default preference file name, and a wrapper over the
// framework PreferenceManager that a preference works with.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceManager {
    public final android.preference.PreferenceManager manager;

    public PreferenceManager(android.preference.PreferenceManager manager) {
        this.manager = manager;
    }

    // "<package>_preferences"
    public static String getDefaultSharedPreferencesName(Context context) {
        return android.preference.PreferenceManager.getDefaultSharedPreferencesName(context);
    }

    public SharedPreferences getSharedPreferences() {
        return manager.getSharedPreferences();
    }

    public SharedPreferences.Editor getEditor() {
        // This stub returns a new editor on every call, while AndroidX shares one editor while it
        // batches edits.
        return manager.getSharedPreferences().edit();
    }
}
