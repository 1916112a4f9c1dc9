/*
 * onComplete branches on task.isSuccessful(). Success writes an empty driveAccount, refreshes that
 * preference's summary and logs the outcome. Failure shows a toast, re-checks backupDriveApi and
 * logs. settings must still be usable when the task finishes, because every branch calls into it.
 */
package tasks;

import android.preference.CheckBoxPreference;
import android.widget.Toast;

import com.AlsaTec.VoiceToText_memo.SettingsActivity000;
import com.AlsaTec.VoiceToText_memo.pro.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Result of SettingsActivity000's Drive sign-out (kind 10). Success clears the stored account;
 * failure keeps it and turns the backup option back on, so the two agree.
 */
public final class TaskCompleteListener implements OnCompleteListener<Void> {
    public final SettingsActivity000 settings;
    public final int kind;

    public TaskCompleteListener(SettingsActivity000 settings, int kind) {
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // apply() updates the in-memory preferences at once and writes to disk later, so a
            // summary read from the same preferences on the next line already sees the new value.
            settings.preferences.edit().putString("driveAccount", "").apply();
            settings.updateTextSummary(settings.getPreferenceScreen().getSharedPreferences(), "driveAccount");
            settings.logEvent("DriveApi", "signOut OK");
        } else {
            Toast.makeText(settings.getApplicationContext(),
                    settings.getString(R.string.driveApiSignOutFailed), Toast.LENGTH_SHORT).show();
            ((CheckBoxPreference) settings.findPreference("backupDriveApi")).setChecked(true);
            settings.logEvent("DriveApi", "signOut failed");
        }
    }
}
