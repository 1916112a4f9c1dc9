// Stand-in for AndroidX PreferenceScreen as the fragment holds it (PreferenceManager.g): a wrapper
// over the framework PreferenceScreen that m1.s_2 shows (the framework class is final).
package androidx.preference;

import android.content.SharedPreferences;

public final class PreferenceScreen {
    public final android.preference.PreferenceScreen screen;

    public PreferenceScreen(android.preference.PreferenceScreen screen) {
        this.screen = screen;
    }

    // getSharedPreferences()
    public SharedPreferences e() {
        return screen.getSharedPreferences();
    }
}
