/*
 * Handles dialog button presses for MainActivity, and the action number given at construction
 * picks the branch. The branches open the file picker, dismiss dialogs, show an interstitial ad,
 * record rating answers, and request microphone, storage and calendar permissions. The default
 * branch also sets up the notes folder and opens or creates the current note file when legacy
 * storage permission is already granted. It then asks for all still-missing permissions in one
 * request.
 */
package app.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.AlsaTec.VoiceToText_memo.MainActivity;
import com.AlsaTec.VoiceToText_memo.pro.R;
import com.google.android.gms.internal.ads.tq;

import java.io.File;
import java.io.IOException;
import java.text.Format;
import java.util.ArrayList;
import java.util.List;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    /**
     * 0 opens the file picker, 1 dismisses the current dialog, 2 shows an ad, 3 cancels and goes
     * back, 4 to 6 answer the rating prompt (rate, not now, no), 7 and 8 answer the calendar
     * pre-prompt, 9 checks the microphone, and any other value runs the permission and note-file
     * setup.
     */
    public final int action;

    public DialogClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            case 0: {
                SharedPreferences prefs = MainActivity.prefs;

                activity.openFilePicker();
            }
            break;

            case 1: {
                activity.currentDialog.dismiss();
            }
            break;

            case 2: {
                tq ad = activity.interstitialAd;
                // A null ad means none is loaded yet, so the user is told and the event logged
                // instead of showing anything.
                if (ad == null) {
                    Toast.makeText(activity, activity.getString(R.string.RadsNotReady), Toast.LENGTH_SHORT).show();
                    activity.logEvent("Rads", "Not ready");
                } else {
                    AdFullScreenCallback adFullScreenCallback = new AdFullScreenCallback(activity, 0);
                    ad.c.a = adFullScreenCallback;
                    ad.b(activity, new app.delegate.DelegatingAdapter(activity));
                }
            }
            break;

            case 3: {
                activity.unusedDialog.dismiss();
                activity.logEvent("Rads", "canceled");
                // The flag is set before the back press is dispatched, so any back handling that
                // reads it already sees true.
                activity.unusedFlag = true;
                activity.getOnBackPressedDispatcher().onBackPressed();
            }
            break;

            case 4: {
                SharedPreferences prefs = MainActivity.prefs;

                activity.logEvent("action_rate5star", "Yes");
                // Opens the app's store listing, addressed by its package name with surrounding
                // whitespace trimmed.
                Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName().trim()));
                activity.startActivity(browseIntent);
            }
            break;

            case 5: {
                SharedPreferences prefs = MainActivity.prefs;

                activity.logEvent("action_rate5star", "Not now");
            }
            break;

            case 6: {
                SharedPreferences prefs = MainActivity.prefs;

                activity.logEvent("action_rate5star", "No");
                // Answering No also starts a feedback email through the application object.
                activity.myApplication.sendFeedbackEmail(" v");
            }
            break;

            case 7: {
                activity.requestCalendarPermissions();
                activity.logEvent("Action", "pre-Calendar OK");
            }
            break;

            case 8: {
                SharedPreferences prefs = MainActivity.prefs;

                activity.logEvent("Action", "pre-Calendar Cancel");
            }
            break;

            case 9: {
                List<String> permissionsNeeded = new ArrayList<>();

                // Only the microphone is checked here. A missing permission is requested
                // asynchronously with request code 0, and its result comes back through the
                // activity's permission callback. If it is already granted, the ERROR_AUDIO
                // message dialog is stored in currentDialog and shown.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(Manifest.permission.RECORD_AUDIO);
                }
                if (!permissionsNeeded.isEmpty()) {
                    // Needed request permission will be async
                    ActivityCompat.requestPermissions(activity, permissionsNeeded.toArray(new String[0]), 0);
                } else {
                    activity.currentDialog = activity.createMessageDialog("ERROR_AUDIO", activity.getString(R.string.ERROR_AUDIO_Content));
                    activity.currentDialog.show();
                }
            }
            break;

            default: {
                List<String> permissionsNeeded = new ArrayList<>();

                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(Manifest.permission.RECORD_AUDIO);
                }
                // Breaking out of this block skips the rest of the note setup, but the calendar
                // checks below still run.
                storageSetup:
                {
                    // With scoped storage none of these steps run. Without it, a missing storage
                    // permission is only added to the request, and the folder and file are set up
                    // only when the permission is already granted.
                    if (!activity.scopedStorage) {
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        } else {
                            Format fileFormat = activity.fileNameFormat;

                            activity.notesDirectory = Environment.getExternalStorageDirectory().getPath() + "/" + activity.getString(R.string.app_dataDir) + "/";
                            File noteFolder = new File(activity.notesDirectory);
                            boolean folderCreated;
                            // folderCreated is true only when the folder did not exist and mkdirs
                            // succeeded. A failed mkdirs is thrown, passed to handleException, and
                            // ends the storage setup.
                            if (!noteFolder.exists()) {
                                try {
                                    if (!noteFolder.mkdirs()) { // returns true if directory is created
                                        Log.d("MainActivity", "mkdirs() failed!");
                                        throw new IOException("mkdirs() failed!");
                                    }
                                    folderCreated = true;
                                } catch (Exception e1) {
                                    activity.handleException(e1, true);
                                    break storageSetup;
                                }
                            } else {
                                folderCreated = false;
                            }

                            File noteFile = null;
                            boolean needsNewFile = true;
                            // A freshly created folder cannot hold an earlier note, so
                            // findCurrentNoteFile runs only for an existing folder. A null result
                            // there falls through to a new file name.
                            if (!folderCreated) {
                                noteFile = activity.findCurrentNoteFile(noteFolder);
                                if (noteFile != null) {
                                    activity.noteFilePath = noteFile.toString();
                                    needsNewFile = false;
                                }
                            }
                            if (needsNewFile) {
                                // The name differs only in its ending: lastNoteDate formatted by
                                // fileNameFormat is followed by _DEBUG.txt in debug builds and by
                                // .txt otherwise.
                                if (activity.debugBuild) {
                                    activity.noteFilePath = n.d0_2.k(activity.notesDirectory).append(fileFormat.format(activity.lastNoteDate.getTime())).append("_DEBUG.txt").toString();
                                } else {
                                    activity.noteFilePath = n.d0_2.k(activity.notesDirectory).append(fileFormat.format(activity.lastNoteDate.getTime())).append(".txt").toString();
                                }
                                noteFile = new File(activity.noteFilePath);
                            }
                            // A missing file is created holding only a header: the formatted
                            // timestamp, a space, the logStart text and two CRLF line breaks. An
                            // existing file is read instead. Either way, showNoteText then
                            // displays it.
                            if (!noteFile.exists()) {
                                activity.logHeader = activity.timestampFormat.format(activity.lastNoteDate.getTime()) + " " + activity.getString(R.string.logStart) + "\r\n\r\n";

                                // Create the file with a header
                                activity.writeFile(activity.noteFilePath, activity.logHeader);
                            } else {
                                activity.readFile(activity.noteFilePath);
                            }
                            activity.showNoteText();
                        }
                    }
                }

                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(Manifest.permission.WRITE_CALENDAR);
                }
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(Manifest.permission.READ_CALENDAR);
                }
                // Microphone, storage and calendar permissions that are still missing all go into
                // one request with code 0; nothing is requested when every one is granted.
                if (!permissionsNeeded.isEmpty()) {
                    ActivityCompat.requestPermissions(activity, permissionsNeeded.toArray(new String[0]), 0);
                }
            }
        }
    }
}
