/*
 * Attached as the picker's click listener. onClick reads the dialog's listener and currentColor,
 * so both must be set before the button is pressed.
 */
package listeners;

import android.view.View;

import app.ui.ColorPickerDialog;

/**
 * OK button of the colour picker (kind 7): hands the chosen colour to the dialog's listener and
 * closes the dialog.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final ColorPickerDialog dialog;
    public final int kind;

    public ClickDispatcher(ColorPickerDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The colour is sent before dismiss(), so the listener receives it while the dialog is
        // still open.
        dialog.listener.onColorSelected(dialog.currentColor);
        dialog.dismiss();
    }
}
