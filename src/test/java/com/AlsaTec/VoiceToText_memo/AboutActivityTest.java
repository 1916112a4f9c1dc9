/*
 * Robolectric tests that build AboutActivity and AboutActivity000, click their controls, and check
 * the intents, locale, toasts and analytics events that MyApplication produces. Started intents
 * are read from the application shadow one at a time. Events are read from the list held behind
 * app().firebaseAnalytics, so each assertion inspects the newest entry. Static state such as
 * MainActivity.prefs is set directly before the application methods run.
 */
package com.AlsaTec.VoiceToText_memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.AlsaTec.VoiceToText_memo.pro.R;
import com.google.android.gms.internal.measurement.i6_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Locale;

/** Issue 7: the about screens and MyApplication's jobs (error report, voice settings, feedback mail). */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Each call removes the oldest started intent from the shadow's queue, so the calls must
     * follow the order in which the activities were started.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Shared by both about screens: a SENDTO with a bare mailto: is answered only by mail apps,
     * and the subject line is fixed.
     */
    private static void assertFeedbackMail(Intent mail) {
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("[Voice to text memo v1.0] Suggestions & Questions", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /**
     * Events recorded during the test, oldest first; the tests read the last one, or index from a
     * size taken before the call under test.
     */
    private static ArrayList<i6_2> events() {
        return app().firebaseAnalytics.a.events;
    }

    @Test
    public void aboutActivityOpensTheLinkSendsTheMailAndGoesBack() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView link = about.findViewById(R.id.referFB);
        // Takes the first link span in the text and clicks it directly, just as a tap on the link
        // would.
        URLSpan span = ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class)[0];
        span.onClick(link);
        assertEquals("https://social.example/SampleTeam/", nextStarted().getDataString());

        about.findViewById(R.id.btnEmailUs).performClick();
        assertFeedbackMail(nextStarted());

        // The toolbar's up arrow is clicked through SettingsActivityTest's helper, and the screen
        // must then be finishing.
        SettingsActivityTest.backArrow(about.findViewById(R.id.toolbarAbout));
        assertTrue(about.isFinishing());
    }

    @Test
    public void aboutActivity000ShowsItsFootersAndEmailUsSendsTheMail() {
        AboutActivity000 about = Robolectric.buildActivity(AboutActivity000.class).setup().get();
        // Runs the pending main-thread tasks before the footers are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(3, about.getListView().getFooterViewsCount());
        SettingsActivity000Test.tap(about.getListView(), "emailUs");
        assertFeedbackMail(nextStarted());
    }

    @Test
    public void uiLanguageWithARegionKeepsItsRegion() {
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("list_UI_language", "zh-CN").commit();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // zh-CN keeps its region, so the locale is zh_CN (Locale.SIMPLIFIED_CHINESE) rather than
        // plain zh; ko-KR likewise gives Locale.KOREA.
        assertEquals(Locale.SIMPLIFIED_CHINESE, about.getResources().getConfiguration().getLocales().get(0));
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("list_UI_language", "ko-KR").commit();
        AboutActivity000 about000 = Robolectric.buildActivity(AboutActivity000.class).setup().get();
        assertEquals(Locale.KOREA, about000.getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void feedbackMailReportsTheRecognizerAndItsVersionOrMissingPreferences() {
        PackageInfo recognizer = new PackageInfo();
        recognizer.packageName = "com.example.recognizer";
        recognizer.versionName = "3.1";
        shadowOf(app().getPackageManager()).installPackage(recognizer);
        // sendFeedbackEmail reads the static MainActivity.prefs, so the test points it at the
        // default preferences holding the recognizer package and firstFewRun 4.
        MainActivity.prefs = PreferenceManager.getDefaultSharedPreferences(app());
        MainActivity.prefs.edit().putString("Speech_Recognizer", "com.example.recognizer").putString("firstFewRun", "4").commit();
        app().sendFeedbackEmail(" v");
        String text = nextStarted().getStringExtra(Intent.EXTRA_TEXT);
        // Worked example: firstFewRun "4" follows the device name, and the argument " v" sits
        // between the package name and versionName 3.1, giving "com.example.recognizer v3.1".
        assertTrue(text.contains("\r\nDevice: " + Build.DEVICE + " 4\r\n"));
        assertTrue(text.endsWith("\r\nSpeech recognizer: com.example.recognizer v3.1"));

        MainActivity.prefs = null;
        app().sendFeedbackEmail(" ");
        // With prefs null, the recognizer part becomes the sharedPreferencesNull marker followed
        // by the argument, here a single space.
        assertTrue(nextStarted().getStringExtra(Intent.EXTRA_TEXT).endsWith("\r\nSpeech recognizer: sharedPreferencesNull "));

        // checkActivities(true) makes startActivity throw when nothing resolves the intent; no
        // mail app is installed, so a toast appears instead.
        shadowOf(app()).checkActivities(true);
        app().sendFeedbackEmail(" ");
        assertEquals("There are no email clients found.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportExceptionCutsNetworkErrorsShorterThanOthers() {
        assertNotNull(app().firebaseAnalytics);
        app().reportException(new ConnectException("x".repeat(60)));
        // Worked numbers: "ConnectException: " plus 60 x's is 78 characters, cut to 59.
        // "IllegalStateException: " plus 200 y's is 223, cut to 99. A short message stays whole as
        // the simple class name, a colon and the message.
        assertEquals(59, events().get(events().size() - 1).params.getString("item_name").length());
        app().reportException(new IllegalStateException("y".repeat(200)));
        assertEquals(99, events().get(events().size() - 1).params.getString("item_name").length());
        app().reportException(new IllegalStateException("short"));
        i6_2 last = events().get(events().size() - 1);
        assertEquals("ExceptionHandle", last.name);
        assertEquals("IllegalStateException: short", last.params.getString("item_name"));
    }

    @Test
    public void openVoiceSettingsTriesEachComponentThenTheVoiceInputSettings() {
        // Only the third component is registered, so the two earlier launches fail and each logs
        // an ExceptionHandle event before the third succeeds and logs the launch.
        shadowOf(app()).checkActivities(true);
        ComponentName third = new ComponentName("com.example.recognizer", "com.google.android.voicesearch.VoiceSearchPreferences");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(third);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(third, new IntentFilter(Intent.ACTION_MAIN));
        int before = events().size();
        app().openVoiceSettings("com.example.recognizer");
        assertEquals(third, nextStarted().getComponent());
        assertEquals("ExceptionHandle", events().get(before).name);
        assertEquals("ExceptionHandle", events().get(before + 1).name);
        assertEquals("offline pack download launched", events().get(before + 2).params.getString("item_name"));

        // The fallback is started as an implicit intent, which needs CATEGORY_DEFAULT in the
        // filter. The tts package has no registered component, so the component attempts fail and
        // the last event is an ExceptionHandle.
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.VoiceInputSettings");
        IntentFilter filter = new IntentFilter(Settings.ACTION_VOICE_INPUT_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(settings);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(settings, filter);
        app().openVoiceSettings("com.google.android.tts");
        assertEquals(Settings.ACTION_VOICE_INPUT_SETTINGS, nextStarted().getAction());
        assertEquals("ExceptionHandle", events().get(events().size() - 1).name);
    }
}
