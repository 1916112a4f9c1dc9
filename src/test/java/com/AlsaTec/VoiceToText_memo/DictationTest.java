/*
 * Robolectric tests that launch MainActivity with a recognizer service installed and the mic
 * allowed. They feed results, errors and levels through the latest ShadowSpeechRecognizer and
 * check the note text, the saved file, the read-back and the dialogs. Settings go into the default
 * shared preferences before launch, or before pause().resume() when the activity must read them
 * again. launch() also completes the TextToSpeech init so that read-back works, and idle(ms) runs
 * delayed work on the main looper's clock.
 */
package com.AlsaTec.VoiceToText_memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.view.View;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;

import com.AlsaTec.VoiceToText_memo.pro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/** Dictation on the main screen: the mic, the recognizer's results, errors and the language swap. */
@RunWith(RobolectricTestRunner.class)
public class DictationTest {
    /**
     * Regex for the timestamp line: four-digit year, month and day joined by dashes, then hour and
     * minute. The date part follows selectDateFormat yyyy-MM-dd.
     */
    static final String STAMP = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d";
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Set by launch() and kept so that tests can later pause, resume or change window focus.
     */
    ActivityController<MainActivity> controller;

    @Before
    public void device() {
        // A returning user with a recognizer service installed and the microphone allowed.
        prefs.edit().putString("firstFewRun", "1").commit();
        ComponentName service = new ComponentName("com.example.speech", "com.example.speech.Service");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    MainActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The class name comes from the package manager's launcher match, so the intent names the
        // component a launcher tap would start.
        intent.setClassName(app, app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name);
        // The window gets the focus and the device's TTS engine reports it is ready.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup().windowFocusChanged(true);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // tts is null when the activity created no engine, and then no init is reported.
        if (tts != null) {
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Moves the main looper's clock forward by ms and runs whatever falls due; the tests use 200
     * ms to let delayed mic restarts happen.
     */
    static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Looks up the latest recognizer on every call, so events go to whichever instance the
     * activity created last.
     */
    static ShadowSpeechRecognizer recognizer() {
        return shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
    }

    /**
     * Builds a results bundle whose first text is the best candidate; that first text is the one
     * the tests see written.
     */
    static Bundle said(String... texts) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(texts)));
        return bundle;
    }

    static String note(MainActivity activity) {
        return activity.noteEditor.getText().toString();
    }

    @Test
    public void spokenResultLandsInTheNoteWithTimestampAndBullet() throws Exception {
        prefs.edit().putBoolean("timeStamp", true).putString("selectDateFormat", "yyyy-MM-dd").commit();
        MainActivity activity = launch();
        tap(activity.micButton);
        recognizer().triggerOnPartialResults(said("buy"));
        assertEquals("buy", activity.voiceTextView.getText().toString());
        // The note gains CRLF, the timestamp, CRLF, the default bullet with the first candidate,
        // and a final CRLF.
        recognizer().triggerOnResults(said("buy milk", "by milk"));
        assertTrue(note(activity), note(activity).matches("(?s).*\r\n" + STAMP + "\r\n• buy milk\r\n"));
        // After the result, the file at noteFilePath holds exactly the editor text as UTF-8.
        assertEquals(note(activity), new String(Files.readAllBytes(new File(activity.noteFilePath).toPath()), "UTF-8"));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("buy milk", shadowOf(tts).getLastSpokenText());
        // The mic is turned off before the read-back.
        assertFalse(activity.isListening);
    }

    @Test
    public void memoRulesFollowTheSettings() {
        prefs.edit().putBoolean("timeStamp", true).putBoolean("timeStampOnceMic", true)
                .putBoolean("spaceLineAfterTimestamp", true).putString("selectDateFormat", "yyyy-MM-dd")
                .putString("keyBulletPoint", " - ").putBoolean("reReadText", false).commit();
        MainActivity activity = launch();
        tap(activity.micButton);
        recognizer().triggerOnResults(said("buy milk"));
        idle(200);
        recognizer().triggerOnSegmentResults(said("call mom"));
        // A one-character result is ignored: not shown, not saved.
        recognizer().triggerOnSegmentResults(said("a"));
        assertEquals("call mom", activity.voiceTextView.getText().toString());
        // In continuous mode a partial result flagged final is a full result.
        Bundle last = said("pay rent");
        last.putBoolean("final_result", true);
        recognizer().triggerOnPartialResults(last);
        tap(activity.micButton);
        tap(activity.micButton);
        recognizer().triggerOnResults(said("feed cat"));
        // Worked result: the first session gives one stamp, an empty line and three bullet lines,
        // with the bullet " - " showing as "- " at line start. The off-on taps start a new
        // session, so a new stamp comes before "feed cat".
        assertTrue(note(activity), note(activity).matches("(?s).*\r\n" + STAMP + "\r\n\r\n- buy milk\r\n- call mom\r\n"
                + "- pay rent\r\n" + STAMP + "\r\n\r\n- feed cat\r\n"));
        // With addReminderWithoutConfirm off the result stays in the text field only.
        String before = note(activity);
        prefs.edit().putBoolean("addReminderWithoutConfirm", false).commit();
        recognizer().triggerOnResults(said("walk dog"));
        assertEquals("walk dog", activity.voiceTextView.getText().toString());
        assertEquals(before, note(activity));
    }

    @Test
    public void replacementsAndVoiceCommands() {
        // Four replacement pairs, phraseInputN to phraseOutputN, plus the command phrases. Reread
        // off keeps the mic on while the commands arrive.
        prefs.edit().putString("phraseInput1", "comma").putString("phraseOutput1", ",")
                .putString("phraseInput2", " full stop ").putString("phraseOutput2", ".")
                .putString("phraseInput3", "milk").putString("phraseOutput3", " ")
                .putString("phraseInput4", "dollars").putString("phraseOutput4", "$")
                .putString("turnOffMic", "stop listening").putString("keyUndo", "undo that")
                .putString("keyRedo", "redo that").putString("keyNewLine", "new line")
                .putString("keyBulletPoint", "-").putBoolean("reReadText", false).commit();
        MainActivity activity = launch();
        String empty = note(activity);
        tap(activity.micButton);
        recognizer().triggerOnResults(said("eggs comma milk full stop 2 dollars"));
        String added = note(activity);
        // Worked trace: comma becomes ",", full stop becomes "." and dollars becomes "$". milk,
        // whose replacement is a single space, stays in the text.
        assertEquals(empty + "- eggs , milk . 2 $\r\n", added);
        // Commands arrive as segment results. Undo removes the last addition and shows the command
        // text, redo puts the addition back, and new line, given with surrounding spaces, appends
        // CRLF.
        recognizer().triggerOnSegmentResults(said("undo that"));
        assertEquals(empty, note(activity));
        assertEquals("undo that", activity.voiceTextView.getText().toString());
        recognizer().triggerOnSegmentResults(said("redo that"));
        assertEquals(added, note(activity));
        recognizer().triggerOnSegmentResults(said(" new line "));
        assertEquals(added + "\r\n", note(activity));
        assertTrue(activity.isListening);
        // The stop phrase ends listening, hides the circle, shows a toast and writes nothing to
        // the note.
        recognizer().triggerOnSegmentResults(said("stop listening"));
        assertFalse(activity.isListening);
        assertEquals(View.INVISIBLE, activity.circleView.getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(activity.getString(R.string.turnOffMic)));
        assertEquals(added + "\r\n", note(activity));
    }

    @Test
    public void readBackAtTheChosenRateWarnsAtZeroVolume() {
        prefs.edit().putString("TTS_rate", "1.5").putString("recognizer_language_details", "de-DE").commit();
        MainActivity activity = launch();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // de-DE from recognizer_language_details sets the read-back language to Locale.GERMANY.
        // TTS_rate 1.5 is stored as 150 in the engine's rate parameter, and 2.0 as 200.
        assertEquals(Locale.GERMANY, shadowOf(tts).getCurrentLanguage());
        assertEquals(150, rate(tts));
        // Back from the settings with another rate.
        prefs.edit().putString("TTS_rate", "2.0").commit();
        controller.pause().resume();
        assertEquals(200, rate(tts));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        tap(activity.micButton);
        // Worked numbers: "memo " × 60 is 300 characters, and only the first 200 are spoken.
        String longText = "memo ".repeat(60);
        recognizer().triggerOnResults(said(longText));
        assertEquals(longText.substring(0, 200), shadowOf(tts).getLastSpokenText());
        assertFalse(activity.isListening);
        // With music volume at 0, the read-back raises a warning whose OK opens the sound
        // settings.
        AlertDialog warning = dialog();
        assertEquals(activity.getString(R.string.Media_Volume_0), title(warning));
        ok(warning);
        assertEquals(Settings.ACTION_SOUND_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    static int rate(TextToSpeech tts) {
        // Reads TextToSpeech's private mParams bundle by reflection, where the speech rate is kept
        // as an int.
        Bundle params = ReflectionHelpers.getField(tts, "mParams");
        return params.getInt("rate");
    }

    @Test
    public void errorsShowTheirDialogOrRestartTheMic() {
        MainActivity activity = launch();
        tap(activity.micButton);
        // ERROR_NO_MATCH stops the recognizer without a dialog, and it starts again 200 ms later.
        recognizer().triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertFalse(activity.recognizerActive);
        idle(200);
        assertTrue(activity.isListening && activity.recognizerActive);
        // ERROR_SERVER shows a dialog titled with the error code, whose message includes the
        // current language's display name; it also hides the level circle.
        recognizer().triggerOnError(SpeechRecognizer.ERROR_SERVER);
        AlertDialog server = dialog();
        assertEquals("ERROR_SERVER", title(server));
        assertTrue(shadowOf(server).getMessage().toString().contains("English (United States)"));
        assertEquals(View.INVISIBLE, activity.circleView.getVisibility());
        // OK opens the recognizer's language packs.
        ok(server);
        assertEquals("com.example.speech", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // One tap starts the mic again.
        tap(activity.micButton);
        assertTrue(activity.isListening);
        assertEquals(View.VISIBLE, activity.circleView.getVisibility());
        // Without window focus a toast stands for the dialog; unknown codes show nothing.
        controller.windowFocusChanged(false);
        recognizer().triggerOnError(SpeechRecognizer.ERROR_CLIENT);
        recognizer().triggerOnError(99);
        // The latest dialog is still the server one, so neither later error opened a dialog.
        assertEquals(server, dialog());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(": ERROR_CLIENT"));
    }

    @Test
    public void micLevelSizesTheCircleAndSilenceRestarts() {
        prefs.edit().putBoolean("floatMic", true).commit();
        MainActivity activity = launch();
        assertEquals(View.VISIBLE, activity.floatingMic.getVisibility());
        // circleDefaultWidth is the resting size that both rounds start from and return to.
        int size = activity.circleDefaultWidth;
        for (int round = 0; round < 2; round++) {
            tap(activity.floatingMic);
            for (int i = 0; i < 5; i++) {
                // Five readings of 3 grow the circle to size + 35. The second round ends at the
                // same size, so the growth does not carry over between sessions.
                recognizer().triggerOnRmsChanged(3f);
            }
            assertEquals(size + 35, activity.circleView.getLayoutParams().width);
            // The circle's height is the header's height minus 6, while the floating mic's height
            // follows the circle's width.
            assertEquals(activity.headerLayout.getHeight() - 6, activity.circleView.getLayoutParams().height);
            assertEquals(size + 35, activity.floatingMic.getLayoutParams().height);
            tap(activity.floatingMic);
            assertEquals(size, activity.circleView.getLayoutParams().width);
        }
        tap(activity.floatingMic);
        // A last action 121 s ago together with a low reading counts as silence: the recognizer
        // stops and starts again after 200 ms.
        activity.lastActionDate = new Date(System.currentTimeMillis() - 121000);
        recognizer().triggerOnRmsChanged(-3f);
        assertFalse(activity.recognizerActive);
        idle(200);
        assertTrue(activity.recognizerActive);
    }

    @Test
    public void noRecognizerOnTheDeviceOffersOne() {
        // With the service removed, the mic stays off and the dialog's OK opens the store page of
        // the com.google.android.tts package.
        shadowOf(app.getPackageManager()).removeService(new ComponentName("com.example.speech", "com.example.speech.Service"));
        MainActivity activity = launch();
        tap(activity.micButton);
        assertFalse(activity.isListening);
        AlertDialog none = dialog();
        assertEquals(activity.getString(R.string.No_Speech_Recognizer), title(none));
        ok(none);
        assertEquals("https://play.google.com/store/apps/details?id=com.google.android.tts",
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void microphonePermissionIsAskedFor() {
        // With the mic permission denied, the tap shows the explanation dialog, and its OK
        // requests RECORD_AUDIO.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity activity = launch();
        tap(activity.micButton);
        assertFalse(activity.isListening);
        assertEquals(activity.getString(R.string.stMicPermission), title(dialog()));
        ok(dialog());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);
        // The result is delivered by hand. A refusal shows the failure dialog, whose OK asks again
        // with a new request.
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog refused = dialog();
        assertEquals(activity.getString(R.string.Request_permissions_Failed), title(refused));
        ok(refused);
        assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tap(activity.micButton);
        // Once the permission is granted, the same tap starts listening.
        assertTrue(activity.isListening);
    }

    @Test
    public void languageButtonSwapsWithTheLastLanguage() {
        prefs.edit().putString("recognizer_language_details", "en-US").commit();
        MainActivity activity = launch();
        // No last language yet: a tap does nothing.
        tap(activity.languageButton);
        assertEquals("en-US", prefs.getString("recognizer_language_details", ""));
        assertEquals("", prefs.getString("last_recognizer_language_details", ""));
        prefs.edit().putString("last_recognizer_language_details", "de-DE").commit();
        // Resume reads the language pair again, and the file label ends with the current
        // language's display name.
        controller.pause().resume();
        assertTrue(activity.fileLabel.getText().toString().endsWith("English (United States)"));
        // A tap swaps the current and last languages: de-DE becomes current, en-US becomes last,
        // and the next recognizer intent asks for de-DE.
        tap(activity.languageButton);
        assertTrue(activity.fileLabel.getText().toString().endsWith("German (Germany)"));
        assertEquals("en-US", prefs.getString("last_recognizer_language_details", ""));
        tap(activity.micButton);
        assertEquals("de-DE", recognizer().getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // Leaving and coming back keeps the listening recognizer.
        SpeechRecognizer listening = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        controller.pause().resume();
        assertSame(listening, ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        // While listening the button does nothing.
        tap(activity.languageButton);
        assertEquals("de-DE", prefs.getString("recognizer_language_details", ""));
        // The result ends listening for the German read-back, so the button works again and swaps
        // back to en-US with a toast naming it.
        recognizer().triggerOnResults(said("guten Tag"));
        assertEquals(Locale.GERMANY, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getCurrentLanguage());
        tap(activity.languageButton);
        assertEquals("en-US", prefs.getString("recognizer_language_details", ""));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("English (United States)"));
    }
}
