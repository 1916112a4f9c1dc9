/*
 * Robolectric tests that launch MainActivity as a launcher would and drive its ad offer, rewarded
 * days, rating dialog, pro-version menu and messaging service. Remote Config values are put
 * straight into the shared instance's value maps. tq instances built by the test are assigned to
 * MainActivity's interstitialAd and rewardedAd fields. Analytics is checked through the FA log
 * tag, and the main looper is idled after each step so that posted dialogs and callbacks have run
 * before the next assertion.
 */
package com.AlsaTec.VoiceToText_memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.speech.RecognitionService;
import android.view.View;
import android.widget.TextView;

import app.ui.DialogClickListener;

import com.AlsaTec.VoiceToText_memo.pro.R;
import com.google.android.gms.internal.ads.jd0;
import com.google.android.gms.internal.ads.tq;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The ad offer, rewards, rating and store page of the main screen, with their analytics events. */
@RunWith(RobolectricTestRunner.class)
public class AdsRatingTest {
    /**
     * One day in milliseconds, used to move the reward start time across the window that two
     * earned days open.
     */
    private static final long DAY = 86400000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private final com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();

    @Before
    public void deviceHasARecognizer() {
        ComponentName service = new ComponentName("com.example.speech", "com.example.speech.Service");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Not the first run: no first-run dialog, no rating dialog.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putString("firstFewRun", "1").commit();
    }

    @After
    public void serverForgetsItsValues() {
        // Clears both value maps after each test, so a server value put in one test is not seen by
        // the next launch.
        remoteConfig.c.values.clear();
        remoteConfig.d.values.clear();
    }

    /**
     * Idles the main looper after setup, so dialogs and work posted during start are in place
     * before the test looks.
     */
    private ActivityController<MainActivity> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, MainActivity.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /**
     * Each pair of clicks is one start and one stop of the mic; times is the number of stops
     * compared against MicOffCountIads.
     */
    private static void micOnOff(MainActivity main, int times) {
        for (int i = 0; i < times; i++) {
            main.micButton.performClick();
            main.micButton.performClick();
        }
    }

    private static void back(MainActivity main) {
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * A match needs the event name followed by a space, so "Rads" does not match "RadsI", and it
     * needs item_name=item somewhere in the message.
     */
    private static boolean logged(String event, String item) {
        return ShadowLog.getLogsForTag("FA").stream()
                .anyMatch(log -> log.msg.contains("Logging event: " + event + " ") && log.msg.contains("item_name=" + item));
    }

    /**
     * Calls ad.listener before the dismissal callback; the assertions that follow expect the
     * reward to be counted once this pair has run.
     */
    private static void earnAndDismiss(tq ad) {
        ad.listener.a(new jd0(null));
        ad.c.a.onAdDismissedFullScreenContent();
    }

    @Test
    public void fetchedMicOffCountDecidesWhenTheAdOfferShows() {
        // The server says 1. The fetch is activated after MainActivity reads it, so the default (3)
        // holds on this start and the fetched value on the next.
        remoteConfig.c.values.put("MicOffCountIads", 1L);
        // With the default of 3, a single mic-off is below the threshold, so back finishes at once
        // with no dialog.
        MainActivity first = launch().get();
        micOnOff(first, 1);
        back(first);
        assertTrue(first.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        MainActivity main = launch().get();
        // The fetched value 1 now applies, so one mic-off is enough and back shows the offer
        // instead of finishing.
        micOnOff(main, 1);
        back(main);
        assertFalse(main.isFinishing());
        assertTrue(main.unusedDialog.isShowing());

        // Nothing has loaded: OK says so, and back offers it again; Cancel then leaves.
        press(main.unusedDialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(main.getString(R.string.RadsNotReady), ShadowToast.getTextOfLatestToast());
        assertTrue(logged("Rads", "Not ready"));
        back(main);
        press(main.unusedDialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void rewardsGrantDaysThatExpire() {
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        assertEquals(View.VISIBLE, main.adView.getVisibility());
        // An interstitial closed with no reward earned leaves the app as it was, ads on.
        tq closed = new tq();
        main.interstitialAd = closed;
        // Invokes the offer's OK with action 2 directly, without the dialog on screen; passing a
        // null dialog is enough for this path.
        new DialogClickListener(main, 2).onClick(null, DialogInterface.BUTTON_POSITIVE);
        closed.c.a.onAdDismissedFullScreenContent();
        assertNull(main.interstitialAd);
        assertFalse(MainActivity.radsFreeActive);
        tq ad = new tq(); // the test's own loaded ad
        main.rewardedAd = ad;
        // Three mic-offs reach the default threshold of 3 on this first start, so back shows the
        // intro before the rewarded ad.
        micOnOff(main, 3);
        back(main);
        DialogFragment intro = (DialogFragment) main.getFragmentManager().findFragmentByTag("AdDialogFragment");
        assertTrue(intro.getDialog().isShowing());
        assertEquals("5", ((TextView) intro.getDialog().findViewById(R.id.timer)).getText().toString());
        // The intro counts down from 5, and after 5 simulated seconds it has closed itself.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(intro.getDialog() != null && intro.getDialog().isShowing());
        assertFalse(MainActivity.radsFreeActive); // shown, not yet earned
        earnAndDismiss(ad);

        assertTrue(MainActivity.radsFreeActive);
        // One earned reward adds one pro day; kRewardedProDays in MainActivity.prefs reaches 2
        // after the second ad.
        assertEquals(1, MainActivity.prefs.getInt("kRewardedProDays", 0));
        assertEquals(View.GONE, main.adView.getVisibility());
        assertNull(main.rewardedAd);
        assertEquals(main.getString(R.string.oneDay_Pro) + " x 1", ShadowToast.getTextOfLatestToast());
        assertTrue(logged("RadsI", "Earned null x 1"));

        // A second ad the test hands in, shown as the offer's OK shows it, adds a day.
        tq second = new tq();
        main.interstitialAd = second;
        new DialogClickListener(main, 2).onClick(null, DialogInterface.BUTTON_POSITIVE);
        assertTrue(logged("Rads", "Showed"));
        earnAndDismiss(second);
        assertEquals(2, MainActivity.prefs.getInt("kRewardedProDays", 0));
        assertNull(main.interstitialAd);
        assertEquals(main.getString(R.string.oneDay_Pro) + " x 2", ShadowToast.getTextOfLatestToast());

        long start = MainActivity.prefs.getLong("kRadsFreeStartTime", 0);
        // With two days earned, a start 2 × 86400000 − 60000 ms ago is one minute inside the
        // window, so the check run by pause().resume() keeps the free period. One minute past the
        // window, resume ends it, clears kRadsFree and shows the banner again.
        MainActivity.prefs.edit().putLong("kRadsFreeStartTime", start - 2 * DAY + 60000).commit();
        controller.pause().resume();
        assertTrue(MainActivity.radsFreeActive);
        MainActivity.prefs.edit().putLong("kRadsFreeStartTime", start - 2 * DAY - 60000).commit();
        controller.pause().resume();
        assertFalse(MainActivity.radsFreeActive);
        assertFalse(MainActivity.prefs.getBoolean("kRadsFree", true));
        assertEquals(View.VISIBLE, main.adView.getVisibility());
    }

    @Test
    public void rateDialogAtTheFifthRunAndNoSendsTheFeedbackMail() {
        // firstFewRun 1 from the setup shows no rating dialog on the first launch; at 5, the next
        // launch shows it.
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putString("firstFewRun", "5").commit();
        MainActivity main = launch().get();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.stRateTitle), shadowOf(rate).getTitle().toString());
        // No opens the feedback mail, whose text names the recognizer service registered in setup.
        press(rate, DialogInterface.BUTTON_NEGATIVE);

        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Speech recognizer: com.example.speech v"));
        assertTrue(logged("action_rate5star", "No"));
    }

    @Test
    public void proVersionOpensTheStorePageAndStartLogsTheAuthState() {
        MainActivity main = launch().get();
        // No user is signed in during the test, so start logs the signed-out state.
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream()
                .anyMatch(log -> log.msg.equals("onAuthStateChanged:signed_out")));
        shadowOf(main).clickMenuItem(R.id.action_getProVersion);
        // The menu item first shows a confirmation dialog; its OK opens the store details page for
        // this app's own package.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(logged("Action", "getProVersion"));
    }

    @Test
    public void pushMessageAndNewTokenAreLogged() {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.title", "Hello").putExtra("gcm.notification.body", "New voices");
        // Both start commands go through the same service class with different start ids. The
        // three log lines come out in call order: title and body from the message's notification
        // extras, then the token.
        Robolectric.buildService(MyFirebaseService.class, message).create().startCommand(0, 1);
        Robolectric.buildService(MyFirebaseService.class,
                new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t-42")).create().startCommand(0, 2);
        assertEquals(java.util.List.of("title Hello", "body New voices", "token t-42"),
                ShadowLog.getLogsForTag("MyFirebaseService").stream().map(log -> log.msg).toList());
    }
}
