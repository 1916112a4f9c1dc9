/*
 * Re-requests a permission when the dialog's button is clicked, picking the request path from the
 * permission string held since construction.
 */
package dialogs;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.AlsaTec.VoiceToText_memo.SettingsActivity000;

/**
 * OK of the legacy settings' permission-failed dialog: asks again for the permission it names.
 */
public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final String permission;
    public final int kind;
    public final SettingsActivity000 settings;

    public PermissionDialogClickListener(String permission, int kind, SettingsActivity000 settings) {
        this.permission = permission;
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any permission other than the three listed falls through, so the click then does
        // nothing.
        switch (permission) {
            // Both calendar permissions go through the settings activity's own calendar request.
            case "android.permission.WRITE_CALENDAR":
            case "android.permission.READ_CALENDAR":
                settings.requestCalendarPermissions();
                break;
            case "android.permission.POST_NOTIFICATIONS":
                // Requests only this one permission, with request code 0, against the settings
                // activity.
                ActivityCompat.requestPermissions(settings, new String[]{permission}, 0);
                break;
        }
    }
}
