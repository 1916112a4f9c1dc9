package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.AlsaTec.VoiceToText_memo.MainActivity;

/**
 * Highlights the tapped note row, saves the open note, then switches to the chosen file.
 */
public final class NoteItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    public View selectedView;
    public int selectedPosition = -1; // Initialize with a value that doesn't match any item

    public NoteItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only one row keeps the grey highlight. The previous view is cleared only when a
        // different position is tapped.
        if (selectedPosition != -1 && selectedPosition != position) {
            // Remove background from the previously selected view
            selectedView.setBackgroundDrawable(null); // This removes the background
            view.setBackgroundColor(0xFFCCCCCC);
        } else {
            view.setBackgroundColor(0xFFCCCCCC); // Grey color
        }
        selectedView = view;
        selectedPosition = position;

        // The current text must be written to the old path before noteFilePath changes. Otherwise
        // edits are lost or go into the new file. position indexes fileList, which must match the
        // list items.
        activity.writeFile(activity.noteFilePath, activity.noteEditor.getText().toString()); // Save before reading a new one
        activity.backupToDrive();
        activity.noteFilePath = activity.fileList[selectedPosition].toString();
        activity.readFile(activity.noteFilePath); // Read the new file
        activity.showNoteText();

        // The chosen path is stored under keyNoteFile in prefs.
        MainActivity.prefs.edit().putString("keyNoteFile", activity.noteFilePath).apply(); // Remember last file
        activity.currentDialog.dismiss();
    }
}
