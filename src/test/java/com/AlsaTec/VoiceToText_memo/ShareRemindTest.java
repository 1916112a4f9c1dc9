/*
 * Robolectric tests that start MainActivity with its launcher intent, tap its buttons and check
 * what leaves the app: chooser and settings intents, print jobs caught by a shadow of
 * PrintManager, and rows written through an in-memory SQLite provider registered under the
 * calendar authority. setUp registers a fresh provider before each test. start() builds the
 * activity and drains the main looper, and click and press drain it again after each tap, so
 * posted work and dialogs exist before the asserts run. Calendar permissions are granted on the
 * shadow application partway through a test, so one test covers both the refused and the granted
 * paths. Preferences are written straight through MainActivity.prefs.
 */
package com.AlsaTec.VoiceToText_memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.Menu;
import android.webkit.WebView;

import com.AlsaTec.VoiceToText_memo.pro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Issue 5: share, print, calendar reminders and sound settings from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareRemindTest {
    /**
     * Order matters: requested permissions are compared as a list against this exact order, WRITE
     * then READ.
     */
    private static final String[] CALENDAR = {Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A fresh provider is set up for each test; tests read back what the app inserted through
     * events().
     */
    private CalendarProvider calendar;
    /**
     * Kept so a test can recreate the same activity, as on a rotation, and fetch the new instance.
     */
    private ActivityController<MainActivity> launched;

    /** The device's calendar provider: calendars "Home" (1) and "Work" (2), events, reminders. */
    public static class CalendarProvider extends ContentProvider {
        /**
         * An in-memory database (create(null)), so rows never carry over from one provider
         * instance to the next.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // Only _id has a type, so SQLite stores whatever value types the app inserts into the
            // other columns.
            db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, calendar_displayName)");
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id, dtstart, dtend, title, eventTimezone, hasAlarm)");
            db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id, minutes, method)");
            // Only calendars are seeded, so events and reminders hold just what the current test
            // inserted.
            db.execSQL("INSERT INTO calendars VALUES (1, 'Home'), (2, 'Work')");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The table is the URI's last path segment, so the calendars, events and reminders
            // content URIs map to these tables; any other segment names a missing table and the
            // query throws.
            return db.query(uri.getLastPathSegment(), columns, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // insertOrThrow throws on an unknown table or column instead of returning -1, so a bad
            // insert fails the test; the returned URI carries the new row id, for example
            // …/events/1 for the first event.
            return ContentUris.withAppendedId(uri, db.insertOrThrow(uri.getLastPathSegment(), null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        // "calendar title start minutes" of every event with its reminder.
        List<String> events() {
            List<String> rows = new ArrayList<>();
            // An inner join, so an event with no reminder row is left out and an event with two
            // reminders appears twice; ordering by event id keeps insert order.
            try (Cursor c = db.rawQuery("SELECT calendar_id, title, dtstart, minutes FROM events"
                    + " JOIN reminders ON reminders.event_id = events._id ORDER BY events._id", null)) {
                while (c.moveToNext()) {
                    // For example, calendar 2, title dentist and a 0-minute reminder give "2
                    // dentist <start millis> 0".
                    rows.add(c.getLong(0) + " " + c.getString(1) + " " + c.getLong(2) + " " + c.getInt(3));
                }
            }
            return rows;
        }
    }

    /** The print spooler: remembers the jobs handed to PrintManager. */
    @Implements(PrintManager.class)
    public static class ShadowPrintSpooler {
        /**
         * Static, so printTheNote clears it before starting rather than relying on a fresh list.
         */
        static final List<String> jobs = new ArrayList<>();

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            jobs.add(name);
            return null;
        }
    }

    @Before
    public void setUp() {
        // Registered under CalendarContract.AUTHORITY, so the app's calendar URIs resolve to this
        // in-memory database.
        calendar = Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
    }

    private MainActivity start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, MainActivity.class.getName());
        // setup() runs create, start, postCreate, resume and visible; the controller is kept for
        // recreate().
        launched = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        // Runs the messages the activity posted during startup before the test touches its views.
        ShadowLooper.idleMainLooper();
        return launched.get();
    }

    private static void click(MainActivity a, int id) {
        a.findViewById(id).performClick();
        // Clicks may post work or show dialogs, and draining the looper makes their effects
        // visible to the next assert.
        ShadowLooper.idleMainLooper();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Gives local-time epoch millis with seconds and millis zeroed. Months are 0-based as in
     * Calendar, so at(2030, 0, 15, 8, 5) is 15 January 2030 at 08:05 in the default time zone.
     */
    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar time = Calendar.getInstance();
        time.set(year, month, day, hour, minute, 0);
        time.set(Calendar.MILLISECOND, 0);
        return time.getTimeInMillis();
    }

    // A sound settings screen on the device (for checkActivities).
    private void installSoundSettings() {
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.SoundSettings");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(settings);
        // With checkActivities(true), an implicit intent that matches no filter throws instead of
        // being recorded. startActivity needs CATEGORY_DEFAULT in the filter to match.
        IntentFilter filter = new IntentFilter(Settings.ACTION_SOUND_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(settings, filter);
    }

    @Test
    public void shareTheRecognizedTextAndTheWholeNote() {
        MainActivity a = start();
        a.voiceTextView.setText("call Anna");
        click(a, R.id.fabShareVoiceText);
        // getNextStartedActivity pops the oldest unchecked intent, so the next call sees the
        // share-all chooser.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(a.getString(R.string.shareRecognizedTextTo), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The SEND intent travels inside the chooser as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("call Anna", send.getStringExtra(Intent.EXTRA_TEXT));

        click(a, R.id.fabShareAll);
        send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Share-all sends the note editor's whole text, not the recognized text.
        assertEquals(a.noteEditor.getText().toString(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    @Config(shadows = ShadowPrintSpooler.class)
    public void printTheNote() {
        ShadowPrintSpooler.jobs.clear();
        MainActivity a = start();
        a.noteEditor.append("<b>bread</b>");
        // A RoboMenu filled by a direct onCreateOptionsMenu call lets findItem return the print
        // item without a toolbar.
        Menu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        a.onOptionsItemSelected(menu.findItem(R.id.action_print));
        WebView page = a.printWebView;
        // The editor text is HTML-escaped before it is loaded, so <b>bread</b> is printed as
        // literal text rather than bold.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("&lt;b&gt;bread&lt;/b&gt;"));
        // No job is sent before the page has loaded.
        assertTrue(ShadowPrintSpooler.jobs.isEmpty());
        // Robolectric's WebView does not render pages, so the test calls the client's
        // onPageFinished itself; only then is the job named app_name + " Print" sent.
        shadowOf(page).getWebViewClient().onPageFinished(page, null);
        assertEquals(List.of(a.getString(R.string.app_name) + " Print"), ShadowPrintSpooler.jobs);
    }

    // fabSetAlarm: the pre-dialog, the permission refused, then granted, then date and time.
    @Test
    public void setAlarmAsksForTheCalendarThenTakesDateAndTime() {
        MainActivity a = start();
        // "Work" is id 2 in the provider, which is why the expected event row starts with 2.
        MainActivity.prefs.edit().putString("list_Calendars", "Work").apply();
        click(a, R.id.fabSetAlarm);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.calendarPermission), shadowOf(ask).getTitle().toString());
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        // Declining the pre-dialog must not reach the system permission request.
        assertNull(shadowOf(a).getLastRequestedPermission());

        click(a, R.id.fabSetAlarm);
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of(CALENDAR), List.of(shadowOf(a).getLastRequestedPermission().requestedPermissions));
        // Both permissions denied leads to the Request_permissions_Failed dialog checked below.
        a.onRequestPermissionsResult(0, CALENDAR, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.Request_permissions_Failed), shadowOf(refused).getTitle().toString());
        // Kept so the test can prove that retrying issues a new request object rather than leaving
        // this one as the last.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        press(refused, DialogInterface.BUTTON_POSITIVE);
        assertNotSame(asked, shadowOf(a).getLastRequestedPermission());
        assertEquals(List.of(CALENDAR), List.of(shadowOf(a).getLastRequestedPermission().requestedPermissions));
        // No event is written while permission is missing.
        assertTrue(calendar.events().isEmpty());

        // With permission granted, fabSetAlarm skips the pre-dialog and goes straight to the date
        // picker.
        shadowOf(app).grantPermissions(CALENDAR);
        a.voiceTextView.setText("dentist");
        click(a, R.id.fabSetAlarm);
        // Turned while the date is asked for: the picker and the memo's text come back.
        launched.recreate();
        ShadowLooper.idleMainLooper();
        // recreate builds a new activity instance, so the old reference a is stale.
        a = launched.get();
        // After recreation the date picker is found again as a DialogFragment under the tag
        // datePicker.
        DatePickerDialog date = (DatePickerDialog) ((DialogFragment) a.getFragmentManager().findFragmentByTag("datePicker")).getDialog();
        assertEquals(a.getString(R.string.stSetAlarm), shadowOf(date).getTitle().toString());
        date.updateDate(2030, 0, 15);
        press(date, DialogInterface.BUTTON_POSITIVE);
        // Confirming the date opens a time picker next.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(8, 5);
        press(time, DialogInterface.BUTTON_POSITIVE);
        // One event in calendar 2 on 15 January 2030 at 08:05 with a 0-minute reminder; its title
        // "dentist" survived the recreation.
        assertEquals(List.of("2 dentist " + at(2030, 0, 15, 8, 5) + " 0"), calendar.events());
        assertEquals(a.getString(R.string.stCalendarEventAdded), ShadowToast.getTextOfLatestToast());
    }

    // addMemo's reminders: at the fixed time, then at a time asked for; none without permission or with "-1".
    @Test
    public void memoRemindersFollowTheSettings() {
        MainActivity a = start();
        // The stored fixed time carries a 2020 date, but only its 23:59 matters: the expected
        // start below uses today's date.
        MainActivity.prefs.edit().putString("reminder", "10").putString("list_Calendars", "Work")
                .putBoolean("enableFixedTimeRemind", true).putLong("fixedTimePickerPref", at(2020, 5, 1, 23, 59)).apply();
        a.voiceTextView.setText("water plants");
        click(a, R.id.fabAddEvent);
        assertTrue(calendar.events().isEmpty());
        // Without calendar permission the memo is still appended to the note, ending in \r\n, but
        // no event is written.
        assertTrue(a.noteEditor.getText().toString().endsWith("water plants\r\n"));

        shadowOf(app).grantPermissions(CALENDAR);
        a.voiceTextView.setText("water plants");
        click(a, R.id.fabAddEvent);
        Calendar today = Calendar.getInstance();
        // The expected time is today at 23:59:00, moved 86 400 000 ms later once that moment has
        // passed; a run at 23:59:30 therefore expects tomorrow at 23:59.
        long fixed = at(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 23, 59);
        if (fixed < System.currentTimeMillis()) {
            fixed += 86400000L;
        }
        assertEquals(List.of("2 water plants " + fixed + " 10"), calendar.events());

        MainActivity.prefs.edit().putString("reminder", "30").putString("list_Calendars", "")
                .putBoolean("enableFixedTimeRemind", false).putBoolean("PromptTimeSetEachNote", true).apply();
        a.voiceTextView.setText("call mom");
        click(a, R.id.fabAddEvent);
        // PromptTimeSetEachNote makes the memo ask for a time before the event is written.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(18, 45);
        press(time, DialogInterface.BUTTON_POSITIVE);
        today = Calendar.getInstance();
        // The expected start is today at 18:45 with no roll-over to tomorrow, even when that time
        // has already passed.
        long picked = at(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 18, 45);
        assertEquals("1 call mom " + picked + " 30", calendar.events().get(1));

        MainActivity.prefs.edit().putString("reminder", "-1").apply();
        a.voiceTextView.setText("no reminder");
        click(a, R.id.fabAddEvent);
        // events() lists only events that have a reminder row, so a count still at 2 shows that no
        // reminder was written for this memo.
        assertEquals(2, calendar.events().size());
    }

    @Test
    public void volumeButtonOpensSoundSettingsOrSaysNotFound() {
        MainActivity a = start();
        // From here on startActivity throws when no activity resolves, and the expected not-found
        // toast follows.
        shadowOf(app).checkActivities(true);
        click(a, R.id.buttonVolume);
        assertEquals("intent ACTION_SOUND_SETTINGS not found!", ShadowToast.getTextOfLatestToast());
        installSoundSettings();
        click(a, R.id.buttonVolume);
        assertEquals(Settings.ACTION_SOUND_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    }

    // Dictated text is read back; with the media volume at 0 a dialog offers the sound settings.
    @Test
    public void mediaVolumeDialogOpensSoundSettings() {
        ComponentName recognizer = new ComponentName("com.example.speech", "com.example.speech.Recognizer");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // A registered recognition service lets SpeechRecognizer find a recognizer to bind to.
        pm.addServiceIfNotPresent(recognizer);
        pm.addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity a = start();
        // A music volume of 0 is what brings up the warning dialog once results arrive.
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        click(a, R.id.micButton);
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("feed the cat")));
        // Delivers "feed the cat" as the recognition result.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        ShadowLooper.idleMainLooper();
        AlertDialog warning = a.currentDialog;
        assertEquals(a.getString(R.string.Media_Volume_0), shadowOf(warning).getTitle().toString());
        shadowOf(app).checkActivities(true);
        // The settings activity must match before the positive button's start is recorded rather
        // than throwing.
        installSoundSettings();
        press(warning, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_SOUND_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    }
}
