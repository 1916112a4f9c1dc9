/*
 * Drives the framework PreferenceActivity variant of the settings screen as a user would: tapping
 * list rows, picking entries in list dialogs and answering permission requests. Each test seeds
 * shared preferences before start() so that summaries are computed from them. Analytics events are
 * cleared before each test and read back afterwards to check what was logged. tap() is reused by
 * SettingsActivityTest, and that class in turn supplies the colour picker, the permission answer
 * and the calendar provider used here.
 */
package com.AlsaTec.VoiceToText_memo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.AlsaTec.VoiceToText_memo.pro.R;
import com.google.android.gms.internal.measurement.i6_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

/** Issue 7: SettingsActivity000, the framework PreferenceActivity twin of the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivity000Test {
    /**
     * The order matters: the permission assertions compare arrays element by element.
     */
    private static final String[] CALENDAR = {Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    /**
     * Takes an intent so that a restart intent produced by the activity itself can be started
     * again.
     */
    private static SettingsActivity000 start(Intent intent) {
        SettingsActivity000 activity = Robolectric.buildActivity(SettingsActivity000.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static SettingsActivity000 start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity000.class));
    }

    /**
     * The default preferences file, the one the screen's preferences read and write.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Finds the adapter row whose item is a Preference with this key and clicks it as the list
     * would. It fails with the key when no row matches, for example when the preference lives in a
     * nested screen that is not open.
     */
    static void tap(ListView list, String key) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                // A fresh row view is built from the adapter because performItemClick needs one;
                // idling afterwards makes the dialog or intent the click opens exist before the
                // caller looks.
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + key);
    }

    /**
     * The most recent dialog Robolectric recorded; callers assume it is an AlertDialog, such as a
     * list or edit-text preference dialog.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Taps the list preference, then clicks the entry whose stored value equals value; a value not
     * among the entry values gives index -1.
     */
    private static void choose(SettingsActivity000 activity, String key, String value) {
        tap(activity.getListView(), key);
        int index = Arrays.asList(((ListPreference) activity.findPreference(key)).getEntryValues()).indexOf(value);
        // A null view is passed because the list dialog's click handling here needs only the
        // position.
        dialog().getListView().performItemClick(null, index, index);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Flattens the recorded analytics events into "name: item_name" strings so tests can match
     * them as plain text.
     */
    private static ArrayList<String> events() {
        ArrayList<String> items = new ArrayList<>();
        for (i6_2 event : FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).a.events) {
            items.add(event.name + ": " + event.params.getString("item_name"));
        }
        return items;
    }

    /**
     * The analytics instance outlives a single test, so its recorded events are emptied to keep
     * earlier tests' events out of the checks.
     */
    @Before
    public void clearEvents() {
        FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).a.events.clear();
    }

    @Test
    public void opensWithSummariesAndEachColourPickerSavesItsKey() {
        // Seeded before the screen opens so the summaries below come from these values; the two
        // false flags keep the paper and notepad head colour pickers enabled.
        prefs().edit().putString("TTS_rate", "2.0").putString("keyBulletPoint", "-")
                .putBoolean("defaultPaperBG", false).putBoolean("defaultNotepadHeadBG", false).commit();
        SettingsActivity000 settings = start();
        // The stored rate "2.0" is shown through its entry label, not as the raw value.
        assertEquals("Very fast", settings.findPreference("TTS_rate").getSummary());
        assertEquals("-", settings.findPreference("keyBulletPoint").getSummary());
        assertEquals(settings.getString(R.string.voiceCommandSummary), settings.findPreference("turnOffMic").getSummary());

        tap(settings.getListView(), "screenColor");
        // The nested screen opens its own dialog with a separate list, so its rows are tapped
        // there and not in the activity's list.
        ListView colours = ((PreferenceScreen) settings.findPreference("screenColor")).getDialog().findViewById(android.R.id.list);
        for (String key : new String[]{"selectAppHeadBG", "selectTextColor", "selectPaperBG", "selectNotepadHeadBG"}) {
            tap(colours, key);
            // pickColour returns the colour it chose, and each picker must store exactly that int
            // under its own key.
            assertEquals(SettingsActivityTest.pickColour(), prefs().getInt(key, 0));
        }
    }

    @Test
    public void clickActionsPrefillTheBulletOpenTheirScreensAndLogTheirEvents() {
        // The recognizer package is what the offline pack and app details intents must target;
        // en-US is the value expected to move to the "last" key.
        prefs().edit().putString("Speech_Recognizer", "com.example.recognizer")
                .putString("recognizer_language_details", "en-US").commit();
        SettingsActivity000 settings = start();
        tap(settings.getListView(), "keyBulletPoint");
        EditTextPreference bullet = (EditTextPreference) settings.findPreference("keyBulletPoint");
        // Opening the bullet preference prefills its editor with the default bullet text from
        // resources.
        assertEquals(settings.getString(R.string.stDefaultBulletPoint), bullet.getEditText().getText().toString());
        dialog().dismiss();

        tap(settings.getListView(), "adjustMediaVolume");
        assertEquals(Settings.ACTION_SOUND_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
        tap(settings.getListView(), "offlinePackDownload");
        Intent pack = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.example.recognizer", pack.getComponent().getPackageName());
        assertEquals("com.google.android.voicesearch.greco3.languagepack.InstallActivity", pack.getComponent().getClassName());
        // Tapping the recognizer row starts the app details screen of the stored package and also
        // leaves a dialog open, which is dismissed below.
        tap(settings.getListView(), "Speech_Recognizer");
        assertEquals("package:com.example.recognizer", shadowOf(settings).getNextStartedActivity().getDataString());
        dialog().dismiss();

        // Choosing a new language keeps the previous one under a separate key: en-US before, de-DE
        // after.
        choose(settings, "recognizer_language_details", "de-DE");
        assertEquals("de-DE", prefs().getString("recognizer_language_details", ""));
        assertEquals("en-US", prefs().getString("last_recognizer_language_details", ""));
        tap(settings.getListView(), "list_UI_language");
        dialog().dismiss();

        // Without calendar permission, the tap requests both permissions and shows no list dialog.
        tap(settings.getListView(), "list_Calendars");
        assertArrayEquals(CALENDAR, shadowOf(settings).getLastRequestedPermission().requestedPermissions);
        assertNull(settings.calendarPreference.getDialog());
        assertTrue(events().containsAll(Arrays.asList("Action: offline pack download launched",
                "ActionSetting: Speech_Recognizer click", "ActionSetting: speech language click",
                "ActionSetting: UI language click")));
        // This path logs no calendar click event, unlike the other rows.
        assertFalse(events().contains("ActionSetting: calendar account click"));
    }

    @Test
    public void refusedCalendarPermissionShowsTheFailureDialogAndGrantedFillsTheList() {
        SettingsActivity000 settings = start();
        // Empty arrays, as when the request is interrupted, must not show the failure dialog.
        settings.onRequestPermissionsResult(0, new String[0], new int[0]); // interrupted: nothing to say
        assertNull(ShadowDialog.getLatestDialog());
        tap(settings.getListView(), "list_Calendars");
        // Answers the request started by the tap with DENIED for both permissions, after checking
        // that both were asked for.
        SettingsActivityTest.answer(settings, CALENDAR, DENIED);
        assertEquals(settings.getString(R.string.Request_permissions_Failed), shadowOf(dialog()).getTitle());
        assertTrue(events().contains("Request_permissions_Failed: android.permission.WRITE_CALENDAR"));
        // Pressing OK closes the failure dialog before the permissions are granted.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALENDAR);
        // Registers the calendar provider from SettingsActivityTest under the calendar authority
        // so that the granted path has rows to query.
        Robolectric.buildContentProvider(SettingsActivityTest.CalendarProvider.class).create(CalendarContract.AUTHORITY);
        SettingsActivityTest.answer(settings, CALENDAR, PackageManager.PERMISSION_GRANTED);
        // Of the provider's three rows, only the two with a display name become entries, in query
        // order.
        assertArrayEquals(new CharSequence[]{"Work", "Home"}, settings.calendarPreference.getEntries());
        choose(settings, "list_Calendars", "Work");
        assertEquals("Work", prefs().getString("list_Calendars", ""));
        assertEquals("Work", settings.calendarPreference.getSummary());
    }

    @Test
    public void uiLanguageChangeRestartsTheScreenAndBackRestartsTheMainActivity() {
        // A main activity must exist so that going back from the restarted settings has something
        // to finish.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingsActivity000 settings = start();
        // Choosing a new UI language finishes this screen, starts it again and sets
        // bUiLanguageChanged.
        choose(settings, "list_UI_language", "fr");
        assertTrue(settings.isFinishing());
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingsActivity000.class.getName(), restart.getComponent().getClassName());
        assertTrue(prefs().getBoolean("bUiLanguageChanged", false));

        SettingsActivity000 again = start(restart);
        // The restarted instance applies the stored language to its configuration.
        assertEquals("fr", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Back after a language change finishes the old main activity, starts a new one, clears
        // the flag and finishes settings.
        again.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs().getBoolean("bUiLanguageChanged", true));
        assertTrue(again.isFinishing());

        // Sets the flag again but clears the application's main activity reference, covering the
        // case where there is nothing to finish.
        prefs().edit().putBoolean("bUiLanguageChanged", true).commit();
        ((MyApplication) RuntimeEnvironment.getApplication()).mainActivity = null;
        SettingsActivity000 third = start();
        third.onBackPressed();
        // With no main activity the flag stays set, and an exception event is logged instead.
        assertTrue(prefs().getBoolean("bUiLanguageChanged", false));
        assertTrue(events().contains("ExceptionHandle: myApp.mainActivityThis is null to finish()"));
    }
}
