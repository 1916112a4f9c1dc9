/*
 * Tests the fragment-based settings screen and how the main screen picks up what it stores. Tests
 * move through nested preference screens by tapping rows in the current fragment's list and going
 * back. Small helpers fill list, text, time and colour dialogs, and permission requests are
 * answered by feeding results back to the activity. The first test runs the whole path: from the
 * main menu, through every sub-screen, to a restarted main activity whose editor, label, speech
 * rate and buttons reflect the saved values. The others cover the time dialog across recreation,
 * calendar and notification permissions, the speech language list and restarts after a UI language
 * change.
 */
package com.AlsaTec.VoiceToText_memo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TimePicker;

import androidx.preference.ListPreference;

import app.ui.ColorPickerDialog;
import app.ui.ColorWheelView;

import com.AlsaTec.VoiceToText_memo.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/** Issue 6: SettingsActivity (AndroidX-style fragments) and the main screen applying its settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private static final String[] CALENDAR = {Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};

    /**
     * Idling after setup lets fragment transactions and posted work finish before the caller
     * inspects the screen.
     */
    private static SettingsActivity start(Intent intent) {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static SettingsActivity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
    }

    /**
     * Opens by name the same file that holds the default preferences: the package name with
     * "_preferences" appended.
     */
    private static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * The fragment currently in the container, which changes as nested screens are opened and left
     * with back.
     */
    private static PreferenceFragment screen(SettingsActivity activity) {
        return (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.settings_container);
    }

    /**
     * Unchecked cast: the caller's target type decides the preference class, and a wrong one fails
     * with ClassCastException where the result is used.
     */
    private static <T extends Preference> T pref(SettingsActivity activity, String key) {
        return (T) screen(activity).findPreference(key);
    }

    // A tap on the row of the preference in the shown screen's list.
    private static void tap(SettingsActivity activity, String key) {
        // Looks in the shown fragment's list, so the key must be on the current screen.
        SettingsActivity000Test.tap(screen(activity).getView().findViewById(android.R.id.list), key);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    // Taps a list preference and the entry that stores value.
    private static void choose(SettingsActivity activity, String key, String value) {
        ListPreference list = pref(activity, key);
        tap(activity, key);
        // Reads the androidx ListPreference's entry values field directly; a value not among them
        // gives -1.
        int index = Arrays.asList(list.mEntryValues).indexOf(value);
        dialog().getListView().performItemClick(null, index, index);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Opens an edit-text preference, replaces its text and presses OK so that the preference saves
     * it.
     */
    private static void type(SettingsActivity activity, String key, String text) {
        tap(activity, key);
        ((EditText) shadowOf(dialog()).getView()).setText(text);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Counts picks across every test in the class, so each touch lands at a new point on the
     * wheel.
     */
    private static int picks;

    // Touches the colour wheel of the open picker (each time at another angle) and presses OK.
    static int pickColour() {
        ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        // The first child of the dialog's content; in it, child 1 is the wheel and child 2 is the
        // OK button, by layout order.
        ViewGroup layout = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ColorWheelView wheel = (ColorWheelView) layout.getChildAt(1);
        // Touch point: x is one and a half radii, and y is the radius plus 5 plus 0 to 35 in steps
        // of 5, cycling every 8 picks. For example, on the fourth pick (picks is 3) y is radius +
        // 20. Moving y keeps successive colours apart.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, wheel.radius * 3 / 2, wheel.radius + 5 + picks++ % 8 * 5, 0));
        int colour = picker.currentColor;
        // A touch that leaves the colour unchanged would make the stored-key check prove nothing.
        assertNotEquals(picker.initialColor, colour);
        layout.getChildAt(2).performClick();
        // Pressing OK must close the picker.
        assertFalse(picker.isShowing());
        return colour;
    }

    /**
     * onBackPressed either pops a nested screen or finishes the activity; idling lets the fragment
     * change land.
     */
    private static void back(Activity activity) {
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
    }

    // A tap on the toolbar's navigation (back) arrow.
    static void backArrow(ViewGroup toolbar) {
        // The navigation arrow is the toolbar's first ImageButton child; the helper fails if there
        // is none.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no back arrow");
    }

    // The answer of the permission screen to a fragment's request.
    static void answer(Activity activity, String[] permissions, int result) {
        // The permission request shows up as an activity started for result, carrying the
        // permission names in its extras.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertArrayEquals(permissions, request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        // Every permission gets the same result; for example, -1 for the two calendar permissions
        // gives {-1, -1}.
        int[] results = new int[permissions.length];
        Arrays.fill(results, result);
        // Replies with the names and results as the permission screen would, so the activity's own
        // result path handles them.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void fromTheMenuEachSubScreenChangesASettingAndTheMainScreenAppliesThem() {
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        // The settings menu item must start SettingsActivity.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // Pausing and stopping main lets it be restarted later, when it rereads the settings.
        mainController.pause().stop();
        SettingsActivity settings = start(intent);

        // The stored "1.5" is shown through its label, "Fast".
        choose(settings, "TTS_rate", "1.5");
        assertEquals("Fast", pref(settings, "TTS_rate").getSummary());
        // Turns floatMic on and opens the font sub-screen; both effects are checked after the
        // screen closes.
        tap(settings, "floatMic");
        tap(settings, "screenFont");
        choose(settings, "selectFontSize", "20");
        assertEquals("20", pref(settings, "selectFontSize").getSummary());
        // More than three font types must be on offer.
        assertTrue(((ListPreference) pref(settings, "selectFontType")).mEntryValues.length > 3);
        back(settings);
        tap(settings, "screenButtonsVisibility");
        // Turns the add-event button off from its default of on.
        tap(settings, "keyVisibleFabAddEvent");
        back(settings);
        tap(settings, "screenButtonsSize");
        choose(settings, "keySizeFabShareAll", "72");
        back(settings);
        tap(settings, "screenVoiceCommands");
        type(settings, "turnOffMic", "stop listening");
        assertEquals("stop listening", pref(settings, "turnOffMic").getSummary());
        back(settings);
        tap(settings, "screenAutoModifyRecognition");
        type(settings, "phraseInput1", "full stop");
        assertEquals("full stop", pref(settings, "phraseInput1").getSummary());
        back(settings);
        tap(settings, "screenColor");
        // The paper colour picker stays disabled while its default flag is on; tapping the two
        // default flags clears them and enables it.
        assertFalse(pref(settings, "selectPaperBG").isEnabled());
        tap(settings, "defaultPaperBG");
        tap(settings, "defaultNotepadHeadBG");
        assertTrue(pref(settings, "selectPaperBG").isEnabled());
        String[] colourKeys = {"selectTextColor", "selectPaperBG", "selectNotepadHeadBG", "selectAppHeadBG"};
        int[] colours = new int[colourKeys.length];
        // colours keeps the order of colourKeys: text, paper, notepad head, app head, which is the
        // order the main screen checks use below.
        for (int i = 0; i < colourKeys.length; i++) {
            tap(settings, colourKeys[i]);
            colours[i] = pickColour();
        }
        // The toolbar arrow leaves the colour screen, after which the root list showing the
        // screenColor row is back.
        backArrow(settings.findViewById(R.id.toolbarSettings));
        assertEquals("screenColor", pref(settings, "screenColor").getKey());
        back(settings);
        // Back from the root screen finishes the activity.
        assertTrue(settings.isFinishing());

        SharedPreferences prefs = prefs();
        assertEquals("1.5", prefs.getString("TTS_rate", ""));
        assertTrue(prefs.getBoolean("floatMic", false));
        assertEquals("20", prefs.getString("selectFontSize", ""));
        assertFalse(prefs.getBoolean("keyVisibleFabAddEvent", true));
        assertEquals("72", prefs.getString("keySizeFabShareAll", ""));
        assertEquals("stop listening", prefs.getString("turnOffMic", ""));
        assertEquals("full stop", prefs.getString("phraseInput1", ""));
        assertFalse(prefs.getBoolean("defaultPaperBG", true));
        for (int i = 0; i < colourKeys.length; i++) {
            assertEquals(colours[i], prefs.getInt(colourKeys[i], 0));
        }

        // Restarting main runs its restart, start and resume path, where it applies the stored
        // settings.
        mainController.restart().start().resume();
        // Font size 20 is in sp, converted with the display metrics; the button size of 72 dp
        // below is multiplied by density and truncated to int pixels.
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, main.getResources().getDisplayMetrics());
        assertEquals(sp, main.noteEditor.getTextSize(), 0.01f);
        assertEquals(colours[0], main.noteEditor.getCurrentTextColor());
        assertEquals(colours[1], ((ColorDrawable) main.noteEditor.getBackground()).getColor());
        assertEquals(colours[2], ((ColorDrawable) main.fileLabel.getBackground()).getColor());
        // The stored rate string "1.5" is parsed into the float speech rate.
        assertEquals(1.5f, main.speechRate, 0f);
        assertEquals(View.VISIBLE, main.floatingMic.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fabAddEvent).getVisibility());
        float dp = main.getResources().getDisplayMetrics().density;
        assertEquals((int) (72 * dp), main.findViewById(R.id.fabShareAll).getLayoutParams().width);
    }

    @Test
    public void timePreferenceDialogSavesTheFixedTimeOnlyOnOk() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        // Opens the time dialog; Cancel must leave nothing saved under the key.
        tap(settings, "fixedTimePickerPref");
        ((TimePicker) dialog().findViewById(R.id.time_picker)).setHour(7);
        ((TimePicker) dialog().findViewById(R.id.time_picker)).setMinute(45);
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(prefs().contains("fixedTimePickerPref"));

        // Reopens the dialog so that recreating the activity has an open dialog to restore.
        tap(settings, "fixedTimePickerPref");
        // The open dialog comes back in a new process, where the static preference is unset.
        SettingsActivity.timePreference = null;
        // The recreated activity restores the open dialog, and OK must still save even though the
        // static preference reference is gone.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        settings = controller.get();
        ((TimePicker) dialog().findViewById(R.id.time_picker)).setHour(7);
        ((TimePicker) dialog().findViewById(R.id.time_picker)).setMinute(45);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The value is stored as milliseconds; hour and minute are read back in the default time
        // zone.
        Calendar saved = Calendar.getInstance();
        saved.setTimeInMillis(prefs().getLong("fixedTimePickerPref", 0));
        assertEquals(7, saved.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, saved.get(Calendar.MINUTE));
        // The summary shows the time in 12-hour form with AM or PM.
        assertEquals("7:45 AM", pref(settings, "fixedTimePickerPref").getSummary());
    }

    @Test
    public void refusedCalendarPermissionShowsTheFailureDialogWhoseOkAsksAgain() {
        SettingsActivity settings = start();
        tap(settings, "list_Calendars");
        // The tap starts a permission request rather than a dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // -1 is the value of PERMISSION_DENIED.
        answer(settings, CALENDAR, -1);

        assertEquals(settings.getString(R.string.Request_permissions_Failed), shadowOf(dialog()).getTitle());
        // A refusal also shows a toast with the failure content text.
        assertEquals(settings.getString(R.string.Request_permissions_Failed_Content), ShadowToast.getTextOfLatestToast());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // OK in the failure dialog must request both permissions again, which answer() asserts.
        answer(settings, CALENDAR, -1);
    }

    // Calendars as the device's calendar provider lists them.
    public static class CalendarProvider extends ShareRemindTest.CalendarProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1, "work", "me@mail.example", "com.google", "Work", 1});
            cursor.addRow(new Object[]{2, "holidays", "me@mail.example", "com.google", null, 0});
            cursor.addRow(new Object[]{3, "home", "me@mail.example", "com.google", "Home", 0});
            return cursor;
        }
    }

    @Test
    public void permittedCalendarListShowsTheNamedCalendarsAndStoresTheChosenName() {
        // Granting before start lets the list be filled while the screen is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALENDAR);
        Robolectric.buildContentProvider(CalendarProvider.class).create(CalendarContract.AUTHORITY);
        SettingsActivity settings = start();
        ListPreference calendars = pref(settings, "list_Calendars");
        // Only the named calendars become entries.
        assertArrayEquals(new CharSequence[]{"Work", "Home"}, calendars.mEntries);

        choose(settings, "list_Calendars", "Home");
        assertEquals("Home", prefs().getString("list_Calendars", ""));
        assertEquals("Home", calendars.getSummary());
    }

    @Test
    public void speechLanguagesComeFromTheRecognizerOrTheBuiltInList() {
        // The stored language decides the summary checked below.
        prefs().edit().putString("recognizer_language_details", "en-US").commit();
        ActivityController<SettingsActivity> first = Robolectric.buildActivity(SettingsActivity.class).setup();
        ShadowLooper.idleMainLooper();
        ListPreference languages = pref(first.get(), "recognizer_language_details");
        int chinese = Arrays.asList(languages.mEntryValues).indexOf("cmn-Hans-CN");
        // With no recognizer answer, the built-in list of over one hundred languages is used.
        assertTrue(languages.mEntryValues.length > 100);
        assertEquals("\u666e\u901a\u8bdd (\u4e2d\u56fd\u5927\u9646)", languages.mEntries[chinese]);
        // The summary comes from the stored en-US code.
        assertEquals("English (United States)", languages.getSummary());
        // The first screen is destroyed so that the next start builds the list afresh.
        first.pause().stop().destroy();

        // Answers the language details broadcast by putting two codes into its result extras,
        // which the screen then reads.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle answer = getResultExtras(true);
                answer.putStringArrayList("android.speech.extra.SUPPORTED_LANGUAGES", new ArrayList<>(Arrays.asList("en-US", "sw")));
            }
        }, new IntentFilter("android.speech.action.GET_LANGUAGE_DETAILS"));
        SettingsActivity settings = start();
        languages = pref(settings, "recognizer_language_details");
        // The entry values are now exactly the recognizer's codes, in its order.
        assertArrayEquals(new CharSequence[]{"en-US", "sw"}, languages.mEntryValues);
        // The label has empty parentheses because "sw" carries no country.
        assertEquals("Swahili ()", languages.mEntries[1]);

        choose(settings, "recognizer_language_details", "sw");
        assertEquals("sw", prefs().getString("recognizer_language_details", ""));
        // The previous code, en-US, moves to the "last" key.
        assertEquals("en-US", prefs().getString("last_recognizer_language_details", ""));
        assertEquals("Swahili ()", languages.getSummary());
    }

    @Test
    public void uiLanguageChangeRestartsTheSettingsAndTheMainScreen() {
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        // Main is paused and stopped so that its restart after the language change can be
        // observed.
        MainActivity main = mainController.pause().stop().get();
        SettingsActivity settings = start();
        choose(settings, "list_UI_language", "de");

        assertTrue(settings.isFinishing());
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(prefs().getBoolean("bUiLanguageChanged", false));
        // Starting the restart intent yields a German configuration.
        assertEquals("de", start(restart).getResources().getConfiguration().getLocales().get(0).getLanguage());

        mainController.restart().start().resume();
        ShadowLooper.idleMainLooper();
        // Because the flag was set, restarting main recreated it, so the controller now holds a
        // different instance, and the flag is cleared.
        assertNotEquals(main, mainController.get());
        assertFalse(prefs().getBoolean("bUiLanguageChanged", true));
    }

    @Test
    public void refusedNotificationPermissionUnchecksShowNotification() {
        SettingsActivity settings = start();
        tap(settings, "showNotification");
        // The tap checks the box first and then asks for the notification permission.
        assertTrue(prefs().getBoolean("showNotification", false));
        answer(settings, new String[]{Manifest.permission.POST_NOTIFICATIONS}, -1);
        // Refusing the permission unchecks the box again.
        assertFalse(prefs().getBoolean("showNotification", true));
    }

    @Test
    public void preferenceClicksOpenTheirScreensAndPrefillTheBullet() {
        prefs().edit().putString("Speech_Recognizer", "com.example.recognizer").commit();
        SettingsActivity settings = start();
        tap(settings, "adjustMediaVolume");
        assertEquals(Settings.ACTION_SOUND_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());

        tap(settings, "Speech_Recognizer");
        Intent details = shadowOf(settings).getNextStartedActivity();
        // The recognizer row opens the app details screen of the stored package.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.recognizer", details.getDataString());
        dialog().dismiss();

        tap(settings, "offlinePackDownload");
        // This start goes through the application, so it is read from the application's shadow
        // rather than the activity's.
        Intent pack = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.recognizer", pack.getComponent().getPackageName());
        assertEquals("com.google.android.voicesearch.greco3.languagepack.InstallActivity", pack.getComponent().getClassName());

        tap(settings, "keyBulletPoint");
        String bullet = settings.getString(R.string.stDefaultBulletPoint);
        assertEquals(bullet, ((EditText) shadowOf(dialog()).getView()).getText().toString());
        // The summary shows the default bullet as well as the prefilled editor.
        assertEquals(bullet, pref(settings, "keyBulletPoint").getSummary());
    }
}
