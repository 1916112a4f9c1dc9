/*
 * On click, asks the application to open voice settings for the value stored under
 * Speech_Recognizer, passing an empty string when it is unset.
 */
package com.AlsaTec.VoiceToText_memo;

import androidx.preference.Preference;

public final class SpeechRecognizerClickListener implements prefs.PreferenceClickListener {
    
    @Override
    public final void onPreferenceClick(Preference preference) {
        SettingsActivity.application.openVoiceSettings(SettingsActivity.sharedPreferences.getString("Speech_Recognizer", ""));
    }

}
