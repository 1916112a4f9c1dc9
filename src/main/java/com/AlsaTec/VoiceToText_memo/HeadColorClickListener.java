/*
 * When the preference in the color fragment is clicked, opens a color picker for the app header
 * background. The picker starts at the stored selectAppHeadBG color, or black if none is stored.
 * The chosen color goes to a new AppHeadColorListener, and the dialog title comes from the
 * selectAppHeadBG string resource.
 */
package com.AlsaTec.VoiceToText_memo;

import android.graphics.Color;

import androidx.preference.Preference;

import com.AlsaTec.VoiceToText_memo.pro.R;

import app.ui.ColorPickerDialog;

public final class HeadColorClickListener implements prefs.PreferenceClickListener {
    
    public final SettingsActivity.PrefsFragColor prefsFragColor;

    public HeadColorClickListener(SettingsActivity.PrefsFragColor prefsFragColor) {
        this.prefsFragColor = prefsFragColor;
    }

    @Override
    public final void onPreferenceClick(Preference preference) {
        AppHeadColorListener appHeadColorListener = new AppHeadColorListener();
        int initColor = SettingsActivity.sharedPreferences.getInt ("selectAppHeadBG", Color.BLACK);
        new ColorPickerDialog(prefsFragColor.requireContext(), appHeadColorListener, initColor, prefsFragColor.getString(R.string.selectAppHeadBG)).show();
    }
    
}
