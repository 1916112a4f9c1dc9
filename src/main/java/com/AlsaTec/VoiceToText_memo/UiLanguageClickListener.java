/*
 * Records a UI language click action when the preference is clicked; it changes no settings
 * itself.
 */
package com.AlsaTec.VoiceToText_memo;

import androidx.preference.Preference;

public final class UiLanguageClickListener implements prefs.PreferenceClickListener {
    @Override
    public final void onPreferenceClick(Preference preference) {
        SettingsActivity.logAction("ActionSetting", "UI language click");
    }
}
