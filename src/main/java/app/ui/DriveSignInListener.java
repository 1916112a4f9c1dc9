/*
 * Handles Google Play task results for Drive sign-in on the preference fragment, with action
 * choosing how a result is read. With action 0, a sign-in success becomes a Drive client scoped to
 * drive.file and stored on the fragment in a DriveServiceHolder, and the account name is saved
 * under "driveAccount". A folder query then runs on that holder's single-thread executor. Any
 * other action treats a success as a folder id, and a null id unchecks the Drive backup preference
 * and shows an alert. Failures go to onDriveSignInFailed for action 1 and to reportError
 * otherwise.
 */
package app.ui;

import android.accounts.Account;
import android.app.AlertDialog;
import android.util.Log;

import androidx.preference.CheckBoxPreference;

import auth.DriveCredential;
import drive.TaskSuccessListener;
import json.DriveJsonFactory;
import query.QueryCallable;
import transport.DriveHttpTransport;

import com.AlsaTec.VoiceToText_memo.NoOpClickListener;
import com.AlsaTec.VoiceToText_memo.SettingsActivity;
import com.AlsaTec.VoiceToText_memo.pro.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;
import com.google.api.services.drive.Drive;

import java.util.Collections;

public final class DriveSignInListener implements OnSuccessListener, OnFailureListener {

    public final int action;
    public final SettingsActivity.PrefsFragMain fragment;

    public DriveSignInListener(final SettingsActivity.PrefsFragMain fragment, int action){
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object) {
        // The result type must match action: 0 expects a GoogleSignInAccount and every other value
        // a String, so a mismatched pairing throws ClassCastException here.
        switch (action) {
            case 0:
                final GoogleSignInAccount googleAccount = (GoogleSignInAccount) object;
                Log.d("PrefsFragMain", "Signed in as " + googleAccount.c);

                // Use the authenticated account to sign in to the Drive service.
                DriveCredential credential =
                        DriveCredential.usingScopes(
                                fragment.requireActivity().getApplicationContext(),
                                Collections.singleton("https://www.googleapis.com/auth/drive.file"));

                Account account = googleAccount.getAccount();
                // A sign-in account with no Account object leaves the credential's accountName
                // null.
                credential.accountName = (account == null) ? null : account.name;

                Drive googleDriveService =
                        new com.google.api.services.drive.Drive.Builder(
                                new DriveHttpTransport(),
                                new DriveJsonFactory(),
                                credential)
                                .setApplicationName(fragment.getString(R.string.app_name)).build();

                fragment.activityResultCallback = new DriveServiceHolder(googleDriveService);
                // The saved name is then shown in the driveAccount preference summary.
                SettingsActivity.sharedPreferences.edit().putString("driveAccount", googleAccount.c).apply();
                fragment.updateEditPreferenceSummary(SettingsActivity.sharedPreferences, "driveAccount");

                final String folderName = fragment.getString(R.string.app_dataDir);
                if (fragment.activityResultCallback != null) {
                    Log.d("PrefsFragMain", "Querying for folder: " + folderName);
                    // The query runs off the main thread on the holder's executor. If it fails,
                    // the result comes back to a new listener with action 2, which lands in
                    // reportError.
                    Tasks.call(
                            fragment.activityResultCallback.executor,
                            new QueryCallable(1))
                            .addOnSuccessListener(new TaskSuccessListener(13, fragment, folderName))
                            .addOnFailureListener(new DriveSignInListener(fragment, 2));
                }

                SettingsActivity.logAction("DriveApi", "signIn OK");
                break;

            default:
                String folderId = (String) object;
                // A non-null folder id needs no handling here, and the method just returns.
                if (folderId == null) {
                    CheckBoxPreference driveBackupPref = (CheckBoxPreference) fragment.findPreference("backupDriveApi");
                    driveBackupPref.setChecked(false);
                    SettingsActivity.logAction("DriveApi", "create folder null.");

                    String appName = fragment.getString(R.string.app_name);
                    String driveCreateFolderFailed = fragment.getString(R.string.driveCreateFolderFailed);

                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
                    builder.setTitle(appName);
                    builder.setMessage(driveCreateFolderFailed);
                    builder.setPositiveButton(fragment.getString(R.string.OK), new NoOpClickListener());
                    AlertDialog alert= builder.create();
                    alert.show();
                }
                break;
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Only action 1 is treated as a sign-in failure. Action 2, used for the folder query, and
        // any other value report the exception through reportError with false.
        switch (action) {
            case 1:
                fragment.onDriveSignInFailed();
                break;
            default:
                fragment.reportError(e, false);
                break;
        }
    }
}
