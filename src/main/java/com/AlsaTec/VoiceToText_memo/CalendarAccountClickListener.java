/*
 * On click, logs a calendar account click action, but only when the settings fragment's
 * hasCalendarPermissions returns true. Otherwise the click does nothing here.
 */
package com.AlsaTec.VoiceToText_memo;

import androidx.preference.Preference;

public final class CalendarAccountClickListener implements prefs.PreferenceClickListener {
    
    public final SettingsActivity.PrefsFragMain prefsFragMain;

    public CalendarAccountClickListener(SettingsActivity.PrefsFragMain prefsFragMain) {
        this.prefsFragMain = prefsFragMain;
    }

    @Override
    public final void onPreferenceClick(Preference preference) {
        if (prefsFragMain.hasCalendarPermissions()) {
            SettingsActivity.logAction("ActionSetting", "calendar account click");
        }
    }
}
