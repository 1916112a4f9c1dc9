/*
 * Saves a picked color as the selectNotepadHeadBG integer in SettingsActivity's shared
 * preferences, written at once with commit().
 */
package com.AlsaTec.VoiceToText_memo;

import app.ui.ColorPickedListener;

public final class NotepadHeadColorListener implements ColorPickedListener {
    @Override
    public final void onColorSelected(int i) {
        SettingsActivity.sharedPreferences.edit().putInt("selectNotepadHeadBG", i).commit();
    }
}
