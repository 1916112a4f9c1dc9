/*
 * Saves a picked color as the selectTextColor integer in SettingsActivity's shared preferences,
 * written at once with commit().
 */
package com.AlsaTec.VoiceToText_memo;

import app.ui.ColorPickedListener;

public final class TextColorListener implements ColorPickedListener {
    @Override
    public final void onColorSelected(int i) {
        SettingsActivity.sharedPreferences.edit().putInt("selectTextColor", i).commit();
    }
}
