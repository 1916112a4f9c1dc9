/*
 * Receives the successful results of Drive tasks for MainActivity, and the action number decides
 * how the result object is read. Action 0 treats it as a file id, stores it, and saves the pending
 * driveFileContent under fileName. Any other action treats it as a FileList and looks for an entry
 * named fileName. If one is found, that file is queried; if none matches, a task is started on the
 * helper's executor whose success and failure go to MainDriveListener actions 0 and 1.
 */
package app.ui;

import android.content.SharedPreferences;
import android.util.Log;

import com.AlsaTec.VoiceToText_memo.MainActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;
import com.google.api.services.drive.model.FileList;

public final class DriveFileSuccessListener implements OnSuccessListener {
    public final MainActivity activity;
    public final String fileName;

    public final int action;

    public DriveFileSuccessListener(MainActivity activity, String fileName, int action) {
        this.action = action;
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public final void onSuccess(Object o) {
        switch (action) {
            case 0: {
                activity.driveFileId = (String) o;
                activity.saveToDrive(fileName, activity.driveFileContent);
            }
            break;
            default: {
                FileList fileList = (FileList) o;

                SharedPreferences prefs = MainActivity.prefs;

                String match = null;
                // A null file list is logged and counts as no match, so creation is still
                // attempted.
                if (fileList.getFiles() != null) {
                    for (com.google.api.services.drive.model.File file : fileList.getFiles()) {
                        // The first exact, case-sensitive name match wins, and any later entries
                        // with the same name are ignored.
                        if (fileName.equals(file.getName())) {
                            match = file.getId(); // The file already exists.
                            break;
                        }
                    }
                } else {
                    Log.d("MainActivity", "fileList.getFiles() is null!");
                    activity.logEvent("DriveApi", "fileList.getFiles() is null!");
                }
                if (match == null) {
                    // Create a folder.
                    if (activity.driveHelper != null) {
                        Log.d("MainActivity", "Creating a folder.");
                        Tasks.call(activity.driveHelper.executor, new aa.d_2(fileName, 3))
                                .addOnSuccessListener(new MainDriveListener(activity, 0))
                                .addOnFailureListener(new MainDriveListener(activity, 1));
                    }
                } else {
                    // The matching id is stored on the activity before queryDriveFile runs.
                    activity.unusedText = match;
                    activity.queryDriveFile();
                }
            }
            break;
        }
    }
}
