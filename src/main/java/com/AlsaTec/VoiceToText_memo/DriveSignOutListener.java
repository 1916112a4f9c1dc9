/*
 * Handles the result of a Drive sign-out task for the main settings fragment. On success it clears
 * the stored driveAccount, refreshes that preference's summary and logs signOut OK. On failure it
 * shows a short toast, checks the backupDriveApi box again and logs signOut failed.
 */
package com.AlsaTec.VoiceToText_memo;

import android.widget.Toast;

import androidx.preference.CheckBoxPreference;

import com.AlsaTec.VoiceToText_memo.pro.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class DriveSignOutListener implements OnCompleteListener {
    public final SettingsActivity.PrefsFragMain prefsFragMain;

    public DriveSignOutListener(SettingsActivity.PrefsFragMain prefsFragMain) {
        this.prefsFragMain = prefsFragMain;
    }
    
    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            // apply writes to disk in the background, but the in-memory SharedPreferences already
            // hold the empty value, so the summary refresh on the next line reads it.
            SettingsActivity.sharedPreferences.edit().putString("driveAccount", "").apply();
            prefsFragMain.updateEditPreferenceSummary(SettingsActivity.sharedPreferences, "driveAccount");
            SettingsActivity.logAction("DriveApi", "signOut OK");
        } else {
            Toast.makeText(
                prefsFragMain.requireActivity().getApplicationContext(), 
                prefsFragMain.getString(R.string.driveApiSignOutFailed), 
                Toast.LENGTH_SHORT
            ).show();

            // Set preference switchs back to "On"
            ((CheckBoxPreference) prefsFragMain.W("backupDriveApi")).setChecked(true);

            SettingsActivity.logAction("DriveApi", "signOut failed");
        }
    }
}
