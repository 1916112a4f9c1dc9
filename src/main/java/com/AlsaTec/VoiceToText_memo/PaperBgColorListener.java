/*
 * Saves a picked color as the selectPaperBG integer in SettingsActivity's shared preferences,
 * written at once with commit().
 */
package com.AlsaTec.VoiceToText_memo;

import app.ui.ColorPickedListener;

public final class PaperBgColorListener implements ColorPickedListener {
    @Override
    public final void onColorSelected(int i) {
        SettingsActivity.sharedPreferences.edit().putInt("selectPaperBG", i).commit();
    }
}
