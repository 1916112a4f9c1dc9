/*
 * Opens a color picker when the notepad-header preference is clicked. The picker preselects the
 * stored selectNotepadHeadBG value, or a fixed default when none is saved, and is titled with the
 * fragment's selectNotepadHeadBG string. NotepadHeadColorListener writes the result back under
 * that same key, so the two keys must stay in step.
 */
package com.AlsaTec.VoiceToText_memo;

import androidx.preference.Preference;

import prefs.PreferenceClickAction;
import app.ui.ColorPickedListener;
import app.ui.ColorPickerDialog;

import com.AlsaTec.VoiceToText_memo.pro.R;

public final class NotepadHeadPrefClickListener implements PreferenceClickAction {
    public final SettingsActivity.PrefsFragColor fragment;

    public NotepadHeadPrefClickListener(SettingsActivity.PrefsFragColor prefsFragColor) {
        this.fragment = prefsFragColor;
    }

    @Override
    public final void onPreferenceClick(Preference it) {
        ColorPickedListener listener = new NotepadHeadColorListener();
        int getInt = SettingsActivity.sharedPreferences.getInt("selectNotepadHeadBG", -10083828);
        SettingsActivity.PrefsFragColor prefsFragColor = this.fragment;
        new ColorPickerDialog(prefsFragColor.requireContext(), listener, getInt, prefsFragColor.getString(R.string.selectNotepadHeadBG)).show();
    }
}
