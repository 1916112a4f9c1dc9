/*
 * Handles Google Play task results for Drive backup from the main activity, where action selects
 * both the expected result type and the follow-up. The default success path turns a sign-in
 * account into a Drive client and a DriveServiceHolder on the activity. Action 0 takes a folder
 * id, stores it and asks the activity to query for the backup file. Action 2 takes the file list
 * from that query and either creates the file or saves into the existing one. Each follow-up Drive
 * call runs on the holder's single-thread executor and reports back through another listener of
 * this class or a DriveFileSuccessListener.
 */
package app.ui;

import android.accounts.Account;
import android.util.Log;
import android.widget.Toast;

import auth.DriveCredential;
import drive.TaskCallable;
import json.DriveJsonFactory;
import transport.DriveHttpTransport;

import com.AlsaTec.VoiceToText_memo.MainActivity;
import com.AlsaTec.VoiceToText_memo.pro.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.util.Collections;

/**
 * Task Success/Failure listeners
 */

public final class MainDriveListener implements OnSuccessListener, OnFailureListener {

    public final int action;
    public final MainActivity activity;

    public MainDriveListener(final MainActivity activity, int action){
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        // Action 0 casts to String, 2 to FileList and any other value to GoogleSignInAccount, so
        // each instance must be attached to a task with that result type.
        switch (action) {
            case 0:
                String folderId = (String) object;
                if (folderId == null) {
                    String errorMsg = activity.getString(R.string.driveBackupFailed);
                    Toast.makeText(activity.getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    activity.logEvent("DriveApi", "create folder null.");
                } else {
                    // The folder id is kept in unusedText because action 2 later passes it to
                    // TaskCallable when creating the file.
                    activity.unusedText = folderId;
                    activity.queryDriveFile();
                }
                break;

            case 2:
                FileList fileList = (FileList) object;
                if (fileList.getFiles() != null) {
                    Log.d("MainActivity", "fileList.getFiles().size = " + fileList.getFiles().size());
                    // Only the first file whose name equals driveFileName sets driveFileId. If
                    // none matches, driveFileId keeps whatever value it already had, and that
                    // value decides below between create and save. driveFileName must be non-null
                    // here.
                    for (File file : fileList.getFiles()) {
                        if (activity.driveFileName.equals(file.getName())) {
                            activity.driveFileId = file.getId();
                            break;
                        }
                    }
                } else {
                    Log.d("MainActivity", "fileList.getFiles() is null!");
                    activity.logEvent("DriveApi", "fileList.getFiles() is null!");
                }

                String fileId = activity.driveFileId;
                String fileName = activity.driveFileName;

                // With no id, the file is created, but only if driveHelper exists; without it,
                // nothing happens. An existing id sends driveFileContent straight to saveToDrive.
                if (fileId == null) {
                    if (activity.driveHelper != null) {
                        Log.d("MainActivity", "Creating a file: " + fileName);
                        Tasks.call(
                                activity.driveHelper.executor,
                                new TaskCallable(2,  activity.unusedText, fileName))
                                .addOnSuccessListener(
                                        new DriveFileSuccessListener(activity, fileName, 0))
                                .addOnFailureListener(
                                        new MainDriveListener(activity, 5));
                    }
                } else {
                    activity.saveToDrive(fileName, activity.driveFileContent);
                }

                break;

            default:
                final GoogleSignInAccount googleAccount = (GoogleSignInAccount) object;
                Log.d("MainActivity", "Signed in as " + googleAccount.c);

                // Use the authenticated account to sign in to the Drive service.
                DriveCredential credential =
                        DriveCredential.usingScopes(
                                activity.getApplicationContext(),
                                Collections.singleton("https://www.googleapis.com/auth/drive.file"));

                Account account = googleAccount.getAccount();
                // An account with no Account object leaves accountName null.
                credential.accountName = (account == null) ? null : account.name;

                activity.driveService =
                        new com.google.api.services.drive.Drive.Builder(
                                new DriveHttpTransport(),
                                new DriveJsonFactory(),
                                credential)
                                .setApplicationName(activity.getString(R.string.app_name))
                                .build();

                // driveService and driveHelper are both set here, and the action 2 path needs
                // driveHelper to create files.
                activity.driveHelper = new DriveServiceHolder(activity.driveService);
                break;


        }
    }

    @Override
    public void onFailure(Exception exception) {
        // Action 7 marks a failed sign-in, and 3 shows the file backup message. Actions 1, 4, 5
        // and every other value show the general backup failure toast. All actions but 7 pass the
        // exception to handleException with false.
        switch (action) {
            case 1:
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.driveBackupFailed), Toast.LENGTH_SHORT).show();
                activity.handleException(exception, false);
                break;

            case 3:
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.driveFileBackupFailed), Toast.LENGTH_SHORT).show();
                activity.handleException(exception, false);
                break;

            case 4:
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.driveBackupFailed), Toast.LENGTH_SHORT).show();
                activity.handleException(exception, false);
                break;

            case 5:
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.driveBackupFailed), Toast.LENGTH_SHORT).show();
                activity.handleException(exception, false);
                break;

            case 7:
                activity.onDriveSignInFailed();
                break;

            default:
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.driveBackupFailed), Toast.LENGTH_SHORT).show();
                activity.handleException(exception, false);
        }
    }
}
