/*
 * Saves a picked color as the selectAppHeadBG integer in SettingsActivity's shared preferences,
 * written at once with commit().
 */
package com.AlsaTec.VoiceToText_memo;

import app.ui.ColorPickedListener;

public final class AppHeadColorListener implements ColorPickedListener {
    @Override
    public final void onColorSelected(int i) {
        SettingsActivity.sharedPreferences.edit().putInt("selectAppHeadBG", i).commit();
    }
}
