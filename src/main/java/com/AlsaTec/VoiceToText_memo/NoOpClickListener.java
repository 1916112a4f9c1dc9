/*
 * Dialog button handler whose click does nothing beyond what the dialog itself does.
 */
package com.AlsaTec.VoiceToText_memo;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    
    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
    }
}
