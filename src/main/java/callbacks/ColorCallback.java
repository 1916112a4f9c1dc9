/*
 * Colour-picker callback that stores the picked colour under selectNotepadHeadBG in the
 * preferences of the SettingsActivity000 held by the PrefClickListener; kind is only stored.
 */
package callbacks;

import app.ui.ColorPickedListener;
import app.ui.PrefClickListener;

import com.AlsaTec.VoiceToText_memo.SettingsActivity000;

/**
 * Colour chosen for the notepad header on the legacy settings screen; commit() writes it at once.
 */
public final class ColorCallback implements ColorPickedListener {
    public final PrefClickListener listener;
    public final int kind;

    public ColorCallback(PrefClickListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    /**
     * MainActivity.applyColors uses a selectNotepadHeadBG value only while defaultNotepadHeadBG is
     * false.
     */
    @Override
    public final void onColorSelected(int color) {
        ((SettingsActivity000) listener.activity).preferences.edit().putInt("selectNotepadHeadBG", color).commit();
    }
}
