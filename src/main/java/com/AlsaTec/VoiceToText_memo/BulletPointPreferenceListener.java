/*
 * When the preference is clicked and the stored keyBulletPoint value is empty or only whitespace,
 * the EditTextPreference text is set to the stDefaultBulletPoint string resource. A stored value
 * that is not blank is left untouched.
 */
package com.AlsaTec.VoiceToText_memo;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import com.AlsaTec.VoiceToText_memo.pro.R;

public final class BulletPointPreferenceListener implements prefs.PreferenceClickListener {
    
    public final SettingsActivity.PrefsFragMain prefsFragMain;

    public BulletPointPreferenceListener(SettingsActivity.PrefsFragMain prefsFragMain) {
        this.prefsFragMain = prefsFragMain;
    }

    @Override
    public final void onPreferenceClick(Preference preference) {
        String id = SettingsActivity.sharedPreferences.getString("keyBulletPoint", "");
        if (id.trim().equals("")) {
            ((EditTextPreference) preference).setText(prefsFragMain.getString(R.string.stDefaultBulletPoint));
        }
    }
    
}
