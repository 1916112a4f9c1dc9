/*
 * Opens a color picker when the text-color preference is clicked. The picker preselects the stored
 * selectTextColor value, or a fixed default when unset, and is titled with the fragment's
 * selectTextColor string. TextColorListener saves the picked color under that same key, so the
 * value shown and the value written always share one preference.
 */
package com.AlsaTec.VoiceToText_memo;

import androidx.preference.Preference;

import prefs.PreferenceClickAction;
import app.ui.ColorPickedListener;
import app.ui.ColorPickerDialog;

import com.AlsaTec.VoiceToText_memo.pro.R;

public final class TextColorPrefClickListener implements PreferenceClickAction {
    public final SettingsActivity.PrefsFragColor fragment;

    public TextColorPrefClickListener(SettingsActivity.PrefsFragColor prefsFragColor) {
        this.fragment = prefsFragColor;
    }

    @Override
    public final void onPreferenceClick(Preference it) {
        ColorPickedListener listener = new TextColorListener();
        int getInt = SettingsActivity.sharedPreferences.getInt("selectTextColor", -16777216);
        SettingsActivity.PrefsFragColor prefsFragColor = this.fragment;
        new ColorPickerDialog(prefsFragColor.requireContext(), listener, getInt, prefsFragColor.getString(R.string.selectTextColor)).show();
    }
}
