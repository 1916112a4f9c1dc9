/*
 * Handles Google Play task results for Drive sign-in on the older settings activity, choosing by
 * action how to read a result. For action 0, a signed-in account becomes a Drive client scoped to
 * drive.file, wrapped in a DriveServiceHolder and stored as driveApiClient. Its account name is
 * saved and shown in the driveAccount summary before a folder query starts on the holder's
 * single-thread executor. Any other action reads a success as a folder id; a null id unchecks the
 * Drive backup preference, logs it and shows an alert. Failures call showDriveSignInFailed for
 * action 1 and handleException otherwise.
 */
package app.ui;

import android.accounts.Account;
import android.app.AlertDialog;
import android.preference.CheckBoxPreference;
import android.util.Log;

import auth.DriveCredential;
import drive.TaskSuccessListener;
import json.DriveJsonFactory;
import query.QueryCallable;
import transport.DriveHttpTransport;

import com.AlsaTec.VoiceToText_memo.SettingsActivity000;
import com.AlsaTec.VoiceToText_memo.pro.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;
import com.google.api.services.drive.Drive;

import java.util.Collections;

public final class SettingsDriveListener implements OnSuccessListener, OnFailureListener {

    public final int action;
    public final SettingsActivity000 settings;

    public SettingsDriveListener(final SettingsActivity000 settings, int action){
        this.action = action;
        this.settings = settings;
    }

    @Override
    public void onSuccess(Object object) {
        // Action 0 expects a GoogleSignInAccount and every other action a String, so a task of
        // another result type throws ClassCastException.
        switch (action) {
            case 0:
                final GoogleSignInAccount googleAccount = (GoogleSignInAccount) object;

                Log.d("SettingsActivity", "Signed in as " + googleAccount.c);

                // Use the authenticated account to sign in to the Drive service.
                DriveCredential credential =
                        DriveCredential.usingScopes(
                                settings.getApplicationContext(),
                                Collections.singleton("https://www.googleapis.com/auth/drive.file"));

                Account account = googleAccount.getAccount();
                // An account with no Account object leaves accountName null.
                credential.accountName = (account == null) ? null : account.name;

                Drive googleDriveService =
                        new com.google.api.services.drive.Drive.Builder(
                                new DriveHttpTransport(),
                                new DriveJsonFactory(),
                                credential)
                                .setApplicationName(settings.getString(R.string.app_name)).build();

                settings.driveApiClient = new DriveServiceHolder(googleDriveService);

                settings.preferences.edit().putString("driveAccount", googleAccount.c).apply();
                // The value is written through settings.preferences, but the summary reads the
                // preference screen's own SharedPreferences, so both must be the same file for the
                // new name to show.
                settings.updateTextSummary(settings.getPreferenceScreen().getSharedPreferences(), "driveAccount");

                final String folderName = settings.getString(R.string.app_dataDir);
                if (settings.driveApiClient != null) {
                    Log.d("SettingsActivity", "Querying for folder: " + folderName);
                    // The folder query result goes to TaskSuccessListener with 14. Its failure
                    // goes to a new instance with action 2, which reaches handleException.
                    Tasks.call(
                            settings.driveApiClient.executor,
                            new QueryCallable(1))
                            .addOnSuccessListener(new TaskSuccessListener(14, settings, folderName))
                            .addOnFailureListener(new SettingsDriveListener(settings, 2));
                }

                settings.logEvent("DriveApi", "signIn OK");
                break;

            default:
                String folderId = (String) object;

                if (folderId == null) {
                    CheckBoxPreference driveBackupPref = (CheckBoxPreference) settings.findPreference("backupDriveApi");
                    driveBackupPref.setChecked(false);
                    settings.logEvent("DriveApi", "create folder null.");

                    String appName = settings.getString(R.string.app_name);
                    String driveCreateFolderFailed = settings.getString(R.string.driveCreateFolderFailed);

                    AlertDialog.Builder builder = new AlertDialog.Builder(settings);
                    builder.setTitle(appName);
                    builder.setMessage(driveCreateFolderFailed);
                    builder.setPositiveButton(settings.getString(R.string.OK), new EmptyDialogClickListener(6));
                    AlertDialog alert= builder.create();
                    alert.show();
                }
                break;
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Only action 1 counts as a sign-in failure; action 2 from the folder query falls to the
        // default.
        switch (action) {
            case 1:
                settings.showDriveSignInFailed();
                break;

            default:
                settings.handleException(e);
                break;
        }
    }
}
