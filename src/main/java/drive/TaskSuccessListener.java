/*
 * onSuccess runs once the folder query succeeds. It casts the result to a FileList and scans it
 * for an exact name match. When there is no match, it takes a DriveServiceHolder and a listener
 * from owner according to kind and submits the creation work on that holder's executor. kind picks
 * both the log tag and the cast of owner, so a kind that disagrees with owner's real type fails
 * with ClassCastException.
 */
package drive;

import android.util.Log;

import app.ui.DriveServiceHolder;
import app.ui.DriveSignInListener;
import app.ui.SettingsDriveListener;

import com.AlsaTec.VoiceToText_memo.SettingsActivity;
import com.AlsaTec.VoiceToText_memo.SettingsActivity000;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

/**
 * Receives the folder list queried after a settings screen's Drive sign-in (kind 13: PrefsFragMain,
 * 14: SettingsActivity000) and creates the app folder folderName when it is not in the list. The
 * folder id then goes to the screen's own Drive listener, whose action 2 takes a folder id on
 * success and reports the exception on failure.
 */
public final class TaskSuccessListener implements OnSuccessListener<Object> {
    public final int kind;
    public final Object owner;
    public final String folderName;

    public TaskSuccessListener(int kind, Object owner, String folderName) {
        this.kind = kind;
        this.owner = owner;
        this.folderName = folderName;
    }

    @Override
    public void onSuccess(Object result) {
        String tag = kind == 13 ? "PrefsFragMain" : "SettingsActivity";
        FileList fileList = (FileList) result;
        // A null file list and an empty one both fall through to creation; only an exact,
        // case-sensitive name match stops it.
        if (fileList.getFiles() != null) {
            for (File file : fileList.getFiles()) {
                if (folderName.equals(file.getName())) {
                    return; // The folder already exists.
                }
            }
        } else {
            Log.d(tag, "fileList.getFiles() is null!");
        }
        Log.d(tag, "Creating a folder: " + folderName);
        DriveServiceHolder holder;
        Object listener;
        if (kind == 13) {
            SettingsActivity.PrefsFragMain fragment = (SettingsActivity.PrefsFragMain) owner;
            holder = fragment.activityResultCallback;
            listener = new DriveSignInListener(fragment, 2);
        } else {
            SettingsActivity000 settings = (SettingsActivity000) owner;
            holder = settings.driveApiClient;
            listener = new SettingsDriveListener(settings, 2);
        }
        // The same object is registered for both success and failure, so each class chosen above
        // must implement both interfaces or the cast throws.
        Tasks.call(holder.executor, new aa.d_2(folderName, 3))
                .addOnSuccessListener((OnSuccessListener) listener)
                .addOnFailureListener((OnFailureListener) listener);
    }
}
