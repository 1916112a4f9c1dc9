/*
 * On click, logs a speech language action. It also copies the current recognizer_language_details
 * preference into the fragment's lastRecognizerLanguage field, or an empty string if that
 * preference is unset.
 */
package com.AlsaTec.VoiceToText_memo;

import androidx.preference.Preference;

public final class SpeechLanguageClickListener implements prefs.PreferenceClickListener {
    
    public final SettingsActivity.PrefsFragMain prefsFragMain;

    public SpeechLanguageClickListener(SettingsActivity.PrefsFragMain prefsFragMain) {
        this.prefsFragMain = prefsFragMain;
    }
    
    @Override
    public final void onPreferenceClick(Preference preference) {
        SettingsActivity.logAction("ActionSetting", "speech language click");
        prefsFragMain.lastRecognizerLanguage = SettingsActivity.sharedPreferences.getString("recognizer_language_details", "");
    }

}
