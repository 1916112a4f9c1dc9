/*
 * Another empty dialog click handler; it ignores both the dialog and the button pressed.
 */
package com.AlsaTec.VoiceToText_memo;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    
    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
    }
}
