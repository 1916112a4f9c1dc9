/*
 * Handles clicks in the note dialogs, where action decides how view is used: 0 creates a note, 1
 * and 3 cancel, 2 renames the current note, and any other value deletes the checked rows of a
 * list. Create and rename first save the editor text to the current note path. They then build a
 * path from notesDirectory, the typed name and ".txt", and point activity.noteFilePath at it.
 * After that they show the note text and store the path under keyNoteFile. Each successful branch
 * ends by dismissing activity.currentDialog.
 */
package app.ui;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.AlsaTec.VoiceToText_memo.MainActivity;
import com.AlsaTec.VoiceToText_memo.pro.R;

import java.io.File;
import java.io.IOException;

// Click handler for the note dialogs: create, rename, cancel and delete notes
public final class NoteDialogClickListener implements View.OnClickListener {

    /**
     * Also decides the cast of view: 0 to 3 expect an EditText, any other value a ListView.
     */
    public final int action;

    public final MainActivity activity;
    public final View view;

    public NoteDialogClickListener(MainActivity activity, View view, int action) {
        this.action = action;
        this.activity = activity;
        this.view = view;
    } // Ctor Diag OC Listener

    @Override
    public void onClick(View v){
        switch (this.action) {
            // case 0: create a new note with the entered name
            case 0 -> {
                String message;
                String timeNow;
                String noteFileHeader;
                // The open note is saved before any switch, so edits in the editor land in the old
                // file, not the new one.
                activity.writeFile(activity.noteFilePath, activity.noteEditor.getText().toString());
                activity.backupToDrive();
                EditText name = (EditText)view;
                message = name.getText().toString();
                // An empty name creates nothing, but the keyboard is still hidden and the dialog
                // dismissed.
                if (!message.equals("")) {
                    String extension = ".txt";
                    // The name is used verbatim and joined without a separator: typing Shopping
                    // gives notesDirectory + "Shopping.txt", so notesDirectory must already end
                    // with a separator.
                    String newNote = activity.notesDirectory + message + extension;
                    File noteFile = new File(newNote);
                    if (!noteFile.exists()) {
                        try {
                            // If createNewFile returns false, the path is not switched and
                            // showNoteText still runs for the previous note.
                            if (noteFile.createNewFile()) {
                                // The header is the lastNoteDate timestamp, three spaces, the name
                                // and two CRLF pairs; it becomes noteHeader and the new file's
                                // only content.
                                timeNow = activity.timestampFormat.format(activity.lastNoteDate.getTime());
                                noteFileHeader = timeNow + "   " + message + "\r\n\r\n";
                                activity.noteHeader = noteFileHeader;
                                activity.noteFilePath = newNote;
                                activity.writeFile(newNote, noteFileHeader);
                            }
                        } catch (IOException e) {
                            // This return skips hiding the keyboard and dismissing, so the dialog
                            // stays open for another name.
                            activity.handleException(e, false);
                            String renamePage = activity.getString(R.string.renamePageMessage);
                            Toast.makeText(activity.getApplicationContext(), renamePage, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        // An existing file of that name is never overwritten; it is opened instead.
                        activity.noteFilePath = newNote;
                        activity.readFile(activity.noteFilePath);
                    }
                    activity.showNoteText();
                    // Stores the now-current note path under keyNoteFile.
                    MainActivity.prefs.edit().putString("keyNoteFile", activity.noteFilePath).apply();
                }
                InputMethodManager inputMethodManager = activity.inputMethodManager;
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(name.getWindowToken(), 0);
                }
                activity.currentDialog.dismiss();
            } // End case 0

            // case 1: cancel creating a note
            case 1 -> {
                InputMethodManager inputMethodManager = activity.inputMethodManager;
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(((EditText) view).getWindowToken(), 0);
                }
                activity.currentDialog.dismiss();
            } // End case 1

            // case 2: rename the current note
            case 2 -> {
                String extension;
                File renamefile;
                String message;
                String renamedName;
                // Saving before renameTo means the renamed file carries the latest editor text.
                activity.writeFile(activity.noteFilePath, activity.noteEditor.getText().toString());
                extension = ".txt";
                renamefile = new File(activity.noteFilePath);
                EditText inputName = (EditText) view;
                message = inputName.getText().toString();
                if (!message.equals("")) {
                    renamedName = activity.notesDirectory + message + extension;
                    File noteFile = new File(renamedName);
                    if (!noteFile.exists()) {
                        // If renameTo fails, the event is logged and a toast shown; the return
                        // leaves the dialog open and noteFilePath unchanged.
                        if (renamefile.renameTo(noteFile)) {
                            activity.noteFilePath = renamedName;
                            activity.readFile(activity.noteFilePath);
                        } else {
                            String eMsg = "renameTo false:" + message;
                            activity.logEvent("ExceptionHandle", eMsg);
                            String renamePage = activity.getString(R.string.renamePageMessage);
                            Toast.makeText(activity.getApplicationContext(), renamePage, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        // If a file of the target name already exists, the current note is not
                        // renamed; the editor switches to the existing file instead.
                        activity.noteFilePath = renamedName;
                        activity.readFile(activity.noteFilePath);
                    }
                    activity.showNoteText();
                    MainActivity.prefs.edit().putString("keyNoteFile", activity.noteFilePath).apply();
                }
                InputMethodManager inputMethodManager = activity.inputMethodManager;
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(inputName.getWindowToken(), 0);
                }
                activity.currentDialog.dismiss();
            } // End case 2

            // case 3: cancel renaming
            case 3 -> {
                InputMethodManager inputMethodManager = activity.inputMethodManager;
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(((EditText) view).getWindowToken(), 0);
                }
                activity.currentDialog.dismiss();
            } // End case 3

            // delete the checked files
            default -> {
                // Checked positions are used as indexes into activity.fileList, so fileList must
                // list files in the same order as the adapter's rows.
                SparseBooleanArray checked = ((ListView) view).getCheckedItemPositions();
                ListView lv = (ListView) view;
                for (int pos = 0; pos < lv.getAdapter().getCount(); pos++) {
                    String filePath;
                    if (checked.get(pos)) {
                        filePath = activity.fileList[pos].toString();
                        // A failed delete is only logged; the loop goes on with the remaining
                        // checked rows.
                        if (!(new File(filePath).delete())) {
                            String eMsg = "delete failed: " + filePath;
                            activity.logEvent("Action", eMsg);
                        }
                    }
                }
                // The dialog is dismissed even when some deletes failed.
                activity.currentDialog.dismiss();
            } // End default
        } // END switch
    } // End onClick

} // End CLASS
