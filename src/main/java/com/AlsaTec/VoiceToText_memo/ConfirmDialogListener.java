/*
 * Dialog button handler that asks the settings fragment to request calendar permissions. It
 * ignores which button was pressed, so any button it is attached to triggers the request.
 */
package com.AlsaTec.VoiceToText_memo;

import android.content.DialogInterface;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    
    public final SettingsActivity.PrefsFragMain prefsFragMain;

    public ConfirmDialogListener(SettingsActivity.PrefsFragMain prefsFragMain) {
        this.prefsFragMain = prefsFragMain;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        prefsFragMain.requestCalendarPermissions();
    }
    
}
