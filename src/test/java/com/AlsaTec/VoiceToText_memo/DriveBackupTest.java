/*
 * Runs the Drive backup end to end under Robolectric, with the system property
 * drive.transport.root pointing at a JUnit temporary folder, so uploaded notes show up as plain
 * files the tests can read back. Each test taps the backupDriveApi row on one of the two settings
 * screens, or starts MainActivity. It then answers the account picker's result itself and polls
 * with waitFor, because Drive calls complete off the main thread and report back through the main
 * looper. The property is set before every test and cleared after it. The unreachable-drive test
 * overrides it with a path that lies under a regular file.
 */
package com.AlsaTec.VoiceToText_memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.AlsaTec.VoiceToText_memo.pro.R;
import com.google.android.gms.tasks.Tasks;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** Drive backup from the settings switch through sign-in to the note files in the Drive folder. */
@RunWith(RobolectricTestRunner.class)
public class DriveBackupTest {
    /**
     * A fresh empty folder for each test, deleted by JUnit afterwards; its root is handed to the
     * Drive code through the property set below.
     */
    @Rule
    public TemporaryFolder drive = new TemporaryFolder();
    /**
     * The app's Drive folder inside that root, named by the app_dataDir string; tests list it and
     * read uploaded notes from it.
     */
    private File folder;

    @Before
    public void pointTransportAtTemporaryFolder() {
        // Set before any activity starts, so code reading drive.transport.root sees this test's
        // folder; the property is global to the JVM, hence the matching clear after each test.
        System.setProperty("drive.transport.root", drive.getRoot().getPath());
        folder = new File(drive.getRoot(), RuntimeEnvironment.getApplication().getString(R.string.app_dataDir));
    }

    @After
    public void clearTransport() {
        // Cleared so that later tests in the same JVM do not inherit a path to a deleted temporary
        // folder.
        System.clearProperty("drive.transport.root");
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> type) {
        // setup runs create, start and resume, and idling the main looper afterwards finishes
        // posted work such as dialogs and picker requests before the test inspects the activity.
        ActivityController<T> controller = Robolectric.buildActivity(type,
                new Intent(RuntimeEnvironment.getApplication(), type)).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static <T extends Activity> T start(Class<T> type) {
        return open(type).get();
    }

    private static SettingsActivity.PrefsFragMain fragment(SettingsActivity settings) {
        // SettingsActivity shows its preferences in the fragment placed in settings_container; the
        // cast fails if a different fragment is there.
        return (SettingsActivity.PrefsFragMain) settings.getFragmentManager().findFragmentById(R.id.settings_container);
    }

    // A tap on the row of the preference key.
    private static void click(PreferenceScreen screen, String key) {
        // Walks the root adapter rather than calling findPreference, because onItemClick needs the
        // row position; items that are not Preferences are skipped.
        ListAdapter rows = screen.getRootAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof Preference && key.equals(((Preference) rows.getItem(i)).getKey())) {
                // The position alone picks the row, so a null view and id are enough; idling the
                // looper means any sign-in request the click starts is in place on return.
                screen.onItemClick(null, null, i, 0);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Fails the test instead of passing silently when the key is not on the screen.
        throw new AssertionError("no row " + key);
    }

    // The account picker answers the sign-in request (code 1) with the account, or without one.
    private static void answerSignIn(Activity activity, String account) {
        // Answers the request the activity started last, so the result goes back with the same
        // request code it used.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent result = new Intent();
        // With null the result is still RESULT_OK but carries no account name, which is how the
        // failed sign-in case is produced.
        if (account != null) {
            result.putExtra(AccountManager.KEY_ACCOUNT_NAME, account);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
    }

    // Drive calls run on the holder's thread; their listeners then run on the main looper.
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 seconds, idling the looper each round so that
        // main-thread listeners can update state; the final assert fails the test if the condition
        // never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean logged(String event, String item) {
        // Searches the captured Log output under tag FA for a line naming the event with the given
        // item_name; an empty item matches any item_name.
        return ShadowLog.getLogsForTag("FA").stream()
                .anyMatch(log -> log.msg.contains("Logging event: " + event + " ") && log.msg.contains("item_name=" + item));
    }

    private String driveText(String name) {
        try {
            // Null while the file does not exist yet, which lets waitFor conditions keep polling
            // until the upload lands.
            return new String(Files.readAllBytes(new File(folder, name).toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static void openNote(MainActivity main, String name) {
        shadowOf(main).clickMenuItem(R.id.action_openNote);
        ListView list = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        for (int i = 0; i < list.getCount(); i++) {
            // Uses MainActivity's own fileList to find the row, relying on the dialog listing
            // files in that same order.
            if (main.fileList[i].getName().equals(name)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no note " + name);
    }

    @Test
    public void signedInNotesAreBackedUpAndAChangedOneUpdated() throws Exception {
        ActivityController<SettingsActivity> settingsScreen = open(SettingsActivity.class);
        SettingsActivity settings = settingsScreen.get();
        PreferenceScreen screen = fragment(settings).getPreferenceScreen();
        // Checking the switch starts the account picker, and the answer on the next line completes
        // sign-in.
        click(screen, "backupDriveApi");
        answerSignIn(settings, "user@example.com");
        // The account is stored under driveAccount in sharedPreferences and shown as that row's
        // summary.
        assertEquals("user@example.com", SettingsActivity.sharedPreferences.getString("driveAccount", ""));
        assertEquals("user@example.com", screen.findPreference("driveAccount").getSummary());
        assertTrue(logged("DriveApi", "signIn OK"));
        // The app folder is created in the background after sign-in, so the test waits for it
        // before leaving the screen.
        waitFor(folder::isDirectory);
        // Paused and stopped but not destroyed, so the same screen can be restarted at the end to
        // sign out.
        settingsScreen.pause().stop();

        MainActivity main = start(MainActivity.class);
        // MainActivity makes its own account request on start, answered here with the same
        // account.
        answerSignIn(main, "user@example.com");
        String first = new File(main.noteFilePath).getName();
        // Making a new note saves and backs up the current one first, so the first note's Drive
        // file must end with this line.
        main.noteEditor.append("buy milk\r\n");
        shadowOf(main).clickMenuItem(R.id.action_newNote);
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(nameDialog).getView()).setText("second");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> driveText(first) != null && driveText(first).endsWith("buy milk\r\n"));

        // The same in reverse: text goes into second, then opening the first note saves second and
        // uploads it.
        main.noteEditor.append("call Anna\r\n");
        openNote(main, first);
        waitFor(() -> driveText("second.txt") != null && driveText("second.txt").endsWith("call Anna\r\n"));

        // A second change to the first note; its Drive file must now end with both lines.
        main.noteEditor.append("and bread\r\n");
        openNote(main, "second.txt");
        waitFor(() -> driveText(first).endsWith("buy milk\r\nand bread\r\n"));
        // One app folder with one file per note: the changed note was updated, not created again.
        assertEquals(Arrays.asList(folder.getName()), Arrays.asList(drive.getRoot().list()));
        String[] names = folder.list();
        Arrays.sort(names);
        // Sorted because File.list gives no order; the first note's generated name is expected to
        // sort before second.txt.
        assertEquals(Arrays.asList(first, "second.txt"), Arrays.asList(names));

        // Back on the settings screen, unchecking the switch signs out, which leaves driveAccount
        // empty and logs signOut OK.
        settingsScreen.restart().resume();
        click(screen, "backupDriveApi");
        assertEquals("", SettingsActivity.sharedPreferences.getString("driveAccount", null));
        assertTrue(logged("DriveApi", "signOut OK"));
    }

    @Test
    public void unreachableDriveGivesTheBackupFailedToastAndIsReported() throws Exception {
        // A regular file used as a parent directory, so no folder below it can ever be created and
        // every Drive write fails.
        File notADirectory = drive.newFile();
        System.setProperty("drive.transport.root", new File(notADirectory, "drive").getPath());
        // Turns backup on directly in the default preferences file, named by the package name plus
        // _preferences, without going through the settings screen.
        RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getPackageName() + "_preferences", 0)
                .edit().putBoolean("backupDriveApi", true).commit();
        MainActivity main = start(MainActivity.class);
        answerSignIn(main, "user@example.com");
        main.noteEditor.append("buy milk\r\n");
        shadowOf(main).clickMenuItem(R.id.action_newNote);
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(nameDialog).getView()).setText("second");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The failure reaches the user as the driveBackupFailed toast once the background call has
        // failed.
        waitFor(() -> main.getString(R.string.driveBackupFailed).equals(ShadowToast.getTextOfLatestToast()));
        // With an empty item name, this only checks that some ExceptionHandle event was logged.
        assertTrue(logged("ExceptionHandle", ""));
    }

    @Test
    public void failedSignInTurnsTheSwitchOff() {
        ActivityController<SettingsActivity> settingsScreen = open(SettingsActivity.class);
        SettingsActivity settings = settingsScreen.get();
        PreferenceScreen screen = fragment(settings).getPreferenceScreen();
        click(screen, "backupDriveApi");
        // A result with no account name counts as a failed sign-in: the switch and its stored flag
        // go off and the driveApiSignInFailed toast shows.
        answerSignIn(settings, null);
        assertFalse(((androidx.preference.CheckBoxPreference) screen.findPreference("backupDriveApi")).checked);
        assertFalse(SettingsActivity.sharedPreferences.getBoolean("backupDriveApi", true));
        assertEquals(settings.getString(R.string.driveApiSignInFailed), ShadowToast.getTextOfLatestToast());
        settingsScreen.pause().stop().destroy();

        // The older screen built on framework preferences: the click checks the box at once, then
        // a cancelled picker result unchecks it and clears the stored flag.
        SettingsActivity000 legacy = start(SettingsActivity000.class);
        CheckBoxPreference legacySwitch = (CheckBoxPreference) legacy.findPreference("backupDriveApi");
        click(legacy.getPreferenceScreen(), "backupDriveApi");
        assertTrue(legacySwitch.isChecked());
        shadowOf(legacy).receiveResult(shadowOf(legacy).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertFalse(legacySwitch.isChecked());
        assertFalse(legacy.preferences.getBoolean("backupDriveApi", true));
    }

    @Test
    public void signInOnTheLegacyScreenCreatesTheFolderAndSignOutClearsTheAccount() throws Exception {
        SettingsActivity000 legacy = start(SettingsActivity000.class);
        click(legacy.getPreferenceScreen(), "backupDriveApi");
        answerSignIn(legacy, "user@example.com");
        assertEquals("user@example.com", legacy.findPreference("driveAccount").getSummary());
        waitFor(folder::isDirectory);

        // A second click unchecks the switch and signs out; driveAccount is left as an empty
        // string rather than removed.
        click(legacy.getPreferenceScreen(), "backupDriveApi");
        assertEquals("", legacy.preferences.getString("driveAccount", null));

        // Only a failed sign-out task, which the stand-in never gives, turns the switch back on.
        new tasks.TaskCompleteListener(legacy, 10).onComplete(Tasks.forException(new Exception("offline")));
        // The listener is fed a failed task directly, so the switch comes back on and the
        // sign-out-failed toast shows.
        assertTrue(((CheckBoxPreference) legacy.findPreference("backupDriveApi")).isChecked());
        assertEquals(legacy.getString(R.string.driveApiSignOutFailed), ShadowToast.getTextOfLatestToast());
    }
}
