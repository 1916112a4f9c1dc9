/*
 * Opens a color picker when the paper-background preference is clicked. The picker preselects the
 * stored selectPaperBG value, or a fixed default when unset, and is titled with the fragment's
 * selectPaperBG string. PaperBgColorListener saves the choice under that same key, so reading and
 * writing stay on one preference.
 */
package com.AlsaTec.VoiceToText_memo;

import androidx.preference.Preference;

import prefs.PreferenceClickAction;
import app.ui.ColorPickedListener;
import app.ui.ColorPickerDialog;

import com.AlsaTec.VoiceToText_memo.pro.R;

public final class PaperBgPrefClickListener implements PreferenceClickAction {
    public final SettingsActivity.PrefsFragColor fragment;

    public PaperBgPrefClickListener(SettingsActivity.PrefsFragColor prefsFragColor) {
        this.fragment = prefsFragColor;
    }

    @Override
    public final void onPreferenceClick(Preference it) {
        ColorPickedListener listener = new PaperBgColorListener();
        int getInt = SettingsActivity.sharedPreferences.getInt("selectPaperBG", -1);
        SettingsActivity.PrefsFragColor prefsFragColor = this.fragment;
        new ColorPickerDialog(prefsFragColor.requireContext(), listener, getInt, prefsFragColor.getString(R.string.selectPaperBG)).show();
    }
}
