/*
 * Opens the system sound settings screen when the preference is clicked. On devices with no
 * activity for ACTION_SOUND_SETTINGS, startActivity throws ActivityNotFoundException. That
 * exception is caught and shown as a short toast, so the settings screen keeps running.
 */
package com.AlsaTec.VoiceToText_memo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import androidx.preference.Preference;

public final class SoundSettingsClickListener implements prefs.PreferenceClickListener {
    
    public final SettingsActivity.PrefsFragMain prefsFragMain;

    public SoundSettingsClickListener(SettingsActivity.PrefsFragMain prefsFragMain) {
        this.prefsFragMain = prefsFragMain;
    }

    @Override
    public final void onPreferenceClick(Preference preference) {
        Intent intent = new Intent (Settings.ACTION_SOUND_SETTINGS);
        try {
            // startActivity has to stay inside the try, because this call is where a missing
            // settings activity shows up.
            prefsFragMain.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // intent ACTION_SOUND_SETTINGS not found!
            Toast.makeText(prefsFragMain.requireActivity().getApplicationContext(), 
                "intent ACTION_SOUND_SETTINGS not found!", Toast.LENGTH_SHORT).show();
        }
    }

}
