/*
 * Tests MainActivity's note editor against real files in the app's storage under Robolectric: the
 * first start, note headers, adding and searching text, undo and redo, pinch zoom, and the new,
 * rename, open and delete dialogs. Each test starts the activity through a launcher intent. It
 * then drives it by clicking views or by building the options menu itself and passing the chosen
 * item to onOptionsItemSelected. Dialogs are reached through the activity's currentDialog field,
 * whose view is an EditText when asking for a name and a ListView when picking notes. spareCount1
 * is static and is zeroed before every test.
 */
package com.AlsaTec.VoiceToText_memo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.AlsaTec.VoiceToText_memo.pro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Issue 4: the note editor and the note files of the main screen, on real files. */
@RunWith(RobolectricTestRunner.class)
public class NoteFilesTest {
    /**
     * Robolectric gives each test its own application, so note files start out absent.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so that tests can pause, stop and destroy the activity and give it window focus.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void resetSearch() {
        // Static, so it is zeroed here to keep an earlier test's value out of this one.
        MainActivity.spareCount1 = 0;
    }

    private MainActivity start() {
        // An explicit class name with the MAIN/LAUNCHER action and category, the same intent a
        // home-screen launch sends.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, MainActivity.class.getName());
        controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    // Picks an item of the options menu as MainActivity builds it.
    private static void menu(MainActivity a, int id) {
        // RoboMenu lets the real onCreateOptionsMenu inflate the items without a toolbar; the item
        // is then found by id, and a missing id gives null to onOptionsItemSelected.
        Menu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        a.onOptionsItemSelected(menu.findItem(id));
        ShadowLooper.idleMainLooper();
    }

    // The welcome dialog of the first start: its OK runs DialogClickListener's setup.
    private static void welcomeOk() {
        // Takes the newest dialog in the app, so this must run while the welcome dialog is still
        // the latest one shown.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void click(MainActivity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    // Types a name into the new/rename dialog and presses OK.
    private static void name(MainActivity a, String name) {
        ((EditText) shadowOf(a.currentDialog).getView()).setText(name);
        // The text is set before OK is pressed, because the dialog's OK handler is what takes the
        // name.
        a.currentDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static ListView list(MainActivity a) {
        // Valid only while currentDialog is a list dialog; for a name dialog this cast fails.
        return (ListView) shadowOf(a.currentDialog).getView();
    }

    private static void tapRow(ListView list, int pos) {
        // performItemClick needs a row view, so one is built for the position; the position also
        // serves as the id.
        View row = list.getAdapter().getView(pos, null, list);
        list.performItemClick(row, pos, pos);
    }

    private static String[] rows(ListView list) {
        // The adapter's items are the file names as shown, in display order.
        String[] names = new String[list.getAdapter().getCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = (String) list.getAdapter().getItem(i);
        }
        return names;
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void firstStartCreatesANoteThatTheNextStartReopens() throws Exception {
        MainActivity a = start();
        File note = new File(a.noteFilePath);
        assertEquals(a.getFilesDir(), note.getParentFile());
        // The first start writes a header to a new note that ends with a space, the logStart
        // string and a blank line, all with CRLF.
        String header = read(note);
        assertTrue(header.endsWith(" " + a.getString(R.string.logStart) + "\r\n\r\n"));
        assertEquals(header, a.noteEditor.getText().toString());
        // The welcome dialog's OK asks for the microphone and the calendar.
        welcomeOk();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        // The typed text is saved when the activity goes away, so the next start reopens the same
        // path and shows the text after the header.
        a.noteEditor.append("milk");
        controller.pause().stop().destroy();
        MainActivity b = start();
        assertEquals(note.getPath(), b.noteFilePath);
        assertEquals(header + "milk", b.noteEditor.getText().toString());
    }

    // Before Android 10 the notes live in <external storage>/<app_dataDir>/, set up by the welcome OK.
    @Test
    public void sharedFolderBeforeAndroid10() throws Exception {
        MainActivity a = start();
        // Forced off so that the welcome OK takes the external-storage path; granting the write
        // permission lets that path be used.
        a.scopedStorage = false;
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        welcomeOk();
        File folder = new File(Environment.getExternalStorageDirectory(), a.getString(R.string.app_dataDir));
        // notesDirectory keeps a trailing slash.
        assertEquals(folder.getPath() + "/", a.notesDirectory);
        File note = new File(a.noteFilePath);
        assertEquals(folder, note.getParentFile());
        // The note created there holds exactly logHeader.
        assertEquals(a.logHeader, read(note));
        assertEquals(a.logHeader, a.noteEditor.getText().toString());
    }

    @Test
    public void addSearchUndoRedoAndBackspace() throws Exception {
        MainActivity a = start();
        String header = a.noteEditor.getText().toString();
        // With empty voice text, the add button only shows please_input_message and leaves the
        // note unchanged.
        click(a, R.id.fabAddEvent);
        assertEquals(a.getString(R.string.please_input_message), ShadowToast.getTextOfLatestToast());
        assertEquals(header, a.noteEditor.getText().toString());

        a.voiceTextView.setText("Buy milk");
        click(a, R.id.fabAddEvent);
        // The bullet string, a space, the text and CRLF are appended and written straight to the
        // file; the input is then cleared and needsBackup is set.
        String added = header + a.getString(R.string.stDefaultBulletPoint) + " Buy milk\r\n";
        assertEquals(added, a.noteEditor.getText().toString());
        assertEquals(added, read(new File(a.noteFilePath)));
        assertEquals("", a.voiceTextView.getText().toString());
        assertTrue(a.needsBackup);

        // Search ignores case: MILK finds milk and selects its 4 characters.
        a.voiceTextView.setText("MILK");
        click(a, R.id.fabSearchText);
        int at = added.indexOf("milk");
        assertEquals(at, a.noteEditor.getSelectionStart());
        assertEquals(at + 4, a.noteEditor.getSelectionEnd());
        // With no further match a searchToTheEnd toast shows, and the next search wraps around to
        // the first match.
        click(a, R.id.fabSearchText);
        assertEquals(a.getString(R.string.searchToTheEnd), ShadowToast.getTextOfLatestToast());
        click(a, R.id.fabSearchText);
        assertEquals(at, a.noteEditor.getSelectionStart());

        // Undo removes the whole added line in one step, and redo puts it back.
        click(a, R.id.buttonUndo);
        assertEquals(header, a.noteEditor.getText().toString());
        click(a, R.id.buttonRedo);
        assertEquals(added, a.noteEditor.getText().toString());

        // Backspace goes to the focused field once the welcome dialog is gone.
        welcomeOk();
        // With window focus given, the editor focused and the cursor just after milk, backspace
        // deletes the k.
        controller.windowFocusChanged(true);
        a.noteEditor.requestFocus();
        a.noteEditor.setSelection(at + 4);
        click(a, R.id.buttonBackspace);
        assertEquals(added.replace("milk", "mil"), a.noteEditor.getText().toString());
    }

    private static MotionEvent touch(long time, int action, int fingers, float span) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // The fingers sit on one horizontal line around x 400, one at minus span/2 and the
            // other at plus span/2, so they are span apart: a span of 200 puts them at 300 and
            // 500.
            coords[i].x = 400 + (i == 0 ? -span : span) / 2;
            coords[i].y = 300;
        }
        return MotionEvent.obtain(time, time, action, fingers, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    // Two fingers on the note, moved from one distance apart to another.
    private static void pinch(View view, float from, float to) {
        long t = SystemClock.uptimeMillis();
        // Pointer index 1 shifted into the action's index bits, marking the second finger in
        // POINTER_DOWN and POINTER_UP.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        view.dispatchTouchEvent(touch(t, MotionEvent.ACTION_DOWN, 1, from));
        view.dispatchTouchEvent(touch(t, MotionEvent.ACTION_POINTER_DOWN | second, 2, from));
        // Four moves 20 ms apart split the distance evenly; a pinch from 200 to 600 passes through
        // 300, 400, 500 and 600.
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(touch(t + 20 * i, MotionEvent.ACTION_MOVE, 2, from + (to - from) * i / 4));
        }
        view.dispatchTouchEvent(touch(t + 100, MotionEvent.ACTION_POINTER_UP | second, 2, to));
        view.dispatchTouchEvent(touch(t + 100, MotionEvent.ACTION_UP, 1, to));
    }

    // Pinching steps the note's font size, kept within 8..36 and saved in selectFontSize.
    @Test
    public void pinchChangesTheFontSizeWithinItsLimits() {
        MainActivity a = start();
        // Starting at 34, a widening pinch stops at the upper limit of 36; the toast and the
        // editor's text size, 36 times scaledDensity, follow the new value.
        MainActivity.prefs.edit().putString("selectFontSize", "34").apply();
        pinch(a.noteEditor, 200, 600);
        assertEquals("36", MainActivity.prefs.getString("selectFontSize", ""));
        assertEquals(a.getString(R.string.fontSize) + ": 36", ShadowToast.getTextOfLatestToast());
        assertEquals(36 * a.getResources().getDisplayMetrics().scaledDensity, a.noteEditor.getTextSize(), 0.01);
        // Starting at 9, a narrowing pinch stops at the lower limit of 8.
        MainActivity.prefs.edit().putString("selectFontSize", "9").apply();
        pinch(a.noteEditor, 600, 200);
        assertEquals("8", MainActivity.prefs.getString("selectFontSize", ""));
    }

    @Test
    public void createRenameSwitchAndDeleteNotes() throws Exception {
        MainActivity a = start();
        File first = new File(a.noteFilePath);
        File dir = a.getFilesDir();

        menu(a, R.id.action_newNote);
        name(a, "shopping");
        File shopping = new File(dir, "shopping.txt");
        assertEquals(shopping.getPath(), a.noteFilePath);
        // A new note's header is lastNoteDate in timestampFormat, three spaces, the name and a
        // blank line, all with CRLF.
        String header = a.timestampFormat.format(a.lastNoteDate) + "   shopping\r\n\r\n";
        assertEquals(header, read(shopping));
        assertEquals(header, a.noteEditor.getText().toString());
        assertFalse(a.currentDialog.isShowing());
        a.noteEditor.append("eggs");

        // Making another note saves the current one first, so shopping.txt keeps eggs.
        menu(a, R.id.action_newNote);
        name(a, "work");
        assertEquals(header + "eggs", read(shopping));
        menu(a, R.id.action_renameNote);
        // The rename dialog starts filled with the current name, without .txt.
        assertEquals("work", ((EditText) shadowOf(a.currentDialog).getView()).getText().toString());
        name(a, "jobs");
        File jobs = new File(dir, "jobs.txt");
        // The file is moved, and both noteFilePath and the keyNoteFile preference follow the new
        // name.
        assertFalse(new File(dir, "work.txt").exists());
        assertEquals(jobs.getPath(), a.noteFilePath);
        assertEquals(jobs.getPath(), MainActivity.prefs.getString("keyNoteFile", ""));

        // Open: the list turned to descending order, then the note tapped in it (jobs saved first).
        a.noteEditor.append("call");
        menu(a, R.id.action_openNote);
        // The list is in ascending order at first; the first note's generated name is expected to
        // sort before jobs.txt.
        assertArrayEquals(new String[]{first.getName(), "jobs.txt", "shopping.txt"}, rows(list(a)));
        // The sortOrder control turns the list to descending order and tags itself with the Dsc
        // string.
        a.currentDialog.findViewById(R.id.sortOrder).performClick();
        ListView sorted = list(a);
        assertArrayEquals(new String[]{"shopping.txt", "jobs.txt", first.getName()}, rows(sorted));
        assertEquals(a.getString(R.string.Dsc), a.currentDialog.findViewById(R.id.sortOrder).getTag());
        // Tapping the row switches to that note and closes the dialog; jobs, the note being left,
        // is saved with call at its end.
        tapRow(sorted, 0);
        assertEquals(shopping.getPath(), a.noteFilePath);
        assertEquals(header + "eggs", a.noteEditor.getText().toString());
        assertTrue(read(jobs).endsWith("call"));
        assertFalse(a.currentDialog.isShowing());

        // Delete, in descending order: the current note can't be checked; the checked one goes.
        menu(a, R.id.action_deleteNotes);
        // selectedFileIndex follows the current note's row: 2 for shopping in ascending order, 0
        // after the switch to descending.
        assertEquals(2, a.selectedFileIndex);
        a.currentDialog.findViewById(R.id.sortOrder).performClick();
        ListView checks = list(a);
        assertEquals(0, a.selectedFileIndex);
        // The current note's row refuses a check and shows a toast; row 1, jobs, is checked and
        // deleted on OK while the others stay.
        tapRow(checks, 0);
        assertEquals(a.getString(R.string.cannotDeleteCurrentFile), ShadowToast.getTextOfLatestToast());
        assertFalse(checks.isItemChecked(0));
        tapRow(checks, 1);
        a.currentDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(jobs.exists());
        assertTrue(shopping.exists());
        assertTrue(first.exists());
    }

    // Harmless mistakes: an empty name, a name in use, a rename that can't be done.
    @Test
    public void mistakesInTheNameDialogsKeepTheNotes() throws Exception {
        MainActivity a = start();
        File first = new File(a.noteFilePath);
        String text = a.noteEditor.getText().toString();
        menu(a, R.id.action_newNote);
        // An empty name creates no file, leaving only the first note, and still closes the dialog.
        name(a, "");
        assertEquals(1, a.getFilesDir().listFiles((d, n) -> n.endsWith(".txt")).length);
        assertFalse(a.currentDialog.isShowing());

        menu(a, R.id.action_newNote);
        name(a, "list");
        a.noteEditor.append("tea");
        menu(a, R.id.action_newNote);
        name(a, "other");
        menu(a, R.id.action_newNote);
        // list is a name already in use, so the existing note is reopened with its saved text
        // instead of being overwritten.
        name(a, "list");
        File list = new File(a.getFilesDir(), "list.txt");
        assertTrue(read(list).endsWith("tea"));
        assertEquals(list.getPath(), a.noteFilePath);
        assertTrue(a.noteEditor.getText().toString().endsWith("tea"));

        menu(a, R.id.action_renameNote);
        // The slashes point into folders that do not exist, so the rename fails with
        // renamePageMessage and the dialog stays open, with the file and path unchanged.
        name(a, "no/such/folder");
        assertEquals(a.getString(R.string.renamePageMessage), ShadowToast.getTextOfLatestToast());
        assertTrue(a.currentDialog.isShowing());
        assertTrue(list.exists());
        assertEquals(list.getPath(), a.noteFilePath);
        // Cancel closes the dialog; the first note's file still holds the text it had at start.
        a.currentDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(a.currentDialog.isShowing());
        assertEquals(text, read(first));
    }

    // The open dialog's "Other file" picks a text file, which goes in at the cursor.
    @Test
    public void otherFileIsInsertedAtTheCursor() throws Exception {
        MainActivity a = start();
        String text = a.noteEditor.getText().toString();
        menu(a, R.id.action_openNote);
        // The neutral button, Other file, starts an ACTION_OPEN_DOCUMENT picker for a result.
        a.currentDialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        // The picked document is a plain file in the cache directory, returned as a file URI.
        File other = new File(a.getCacheDir(), "other.txt");
        Files.write(other.toPath(), "imported".getBytes(StandardCharsets.UTF_8));
        // The cursor is set to 0, so the imported text goes in before the whole note.
        a.noteEditor.setSelection(0);
        shadowOf(a).receiveResult(pick.intent, MainActivity.RESULT_OK, new Intent().setData(Uri.fromFile(other)));
        assertEquals("imported" + text, a.noteEditor.getText().toString());
    }
}
