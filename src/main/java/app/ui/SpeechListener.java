/*
 * Handles speech recognizer callbacks for MainActivity, reading and changing its fields directly.
 * Partial results put the first hypothesis into voiceTextView. Full results, segment results and,
 * when myApplication.notified is set, partial bundles marked final all go through processResults,
 * which applies stored phrase replacements, runs a voice command or adds the text as a memo, and
 * can read it back by text-to-speech. onError maps each error code to a log line, to a toast or a
 * message dialog kept in currentDialog, and for some codes to a resetMicDelayed(175) call.
 * onRmsChanged sizes the mic indicators by the sound level and resets the mic after two minutes of
 * quiet, keeping its counters in static MainActivity fields.
 */
package app.ui;

import static com.AlsaTec.VoiceToText_memo.MainActivity.prefs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.AlsaTec.VoiceToText_memo.MainActivity;
import com.AlsaTec.VoiceToText_memo.pro.R;

import java.util.ArrayList;
import java.util.Date;

public final class SpeechListener implements RecognitionListener {
    /**
     * Every callback works through this activity's views, prefs and state rather than keeping its
     * own.
     */
    public final MainActivity activity;

    public SpeechListener(MainActivity activity) {
        this.activity = activity;
    }

    // beginning of speech //
    @Override
    public final void onBeginningOfSpeech() {
    }

    @Override
    public final void onBufferReceived(byte[] buffer) {
    }

    @Override
    public final void onEndOfSegmentedSession() {
        // Segment results do not reset listening themselves, so the reset for a segmented session
        // happens here. Every reset in this class passes the same 175.
        activity.resetMicDelayed(175);
    }

    @Override
    public final void onEndOfSpeech() {
    }

    @Override
    public final void onError(int errorCode) {
        // Each case appends its code name. The combined string is only logged, or passed to
        // showAudioError, which also only logs it.
        String errorMessage = "Error Code " + errorCode + ": ";
        MainActivity activity = this.activity;

        switch (errorCode) {
            case SpeechRecognizer.ERROR_AUDIO:
                errorMessage += "ERROR_AUDIO";
                showAudioError(errorMessage);
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                errorMessage += "ERROR_CLIENT";
                Log.d("RecognitionListener", errorMessage);
                // A short toast is shown when the activity lacks window focus, for example while
                // another window is in front. With focus, a dialog is created, stored in
                // currentDialog and shown. Most cases below follow this pattern.
                if (!activity.hasWindowFocus())
                    Toast.makeText(activity, activity.getString(R.string.app_name) + ": ERROR_CLIENT", Toast.LENGTH_SHORT).show();
                else {
                    activity.currentDialog = activity.createMessageDialog(
                                    "ERROR_CLIENT"
                                    , activity.getString(R.string.ERROR_CLIENT_Content));
                    activity.currentDialog.show();
                }
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                errorMessage += "ERROR_SPEECH_TIMEOUT";
                Log.d("RecognitionListener", errorMessage);
                // Timeout and no-match show nothing to the user; listening is simply reset.
                activity.resetMicDelayed(175);
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                errorMessage += "ERROR_NO_MATCH";
                Log.d("RecognitionListener", errorMessage);
                activity.resetMicDelayed(175);
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                errorMessage += "ERROR_INSUFFICIENT_PERMISSIONS";
                Log.d("RecognitionListener", errorMessage);
                // The failure is logged as an event before the user sees anything.
                activity.logEvent("Request_permissions_Failed", "ERROR_INSUFFICIENT_PERMISSIONS");
                if (!activity.hasWindowFocus()) {
                    Toast.makeText(activity, activity.getString(R.string.app_name) + ": ERROR_INSUFFICIENT_PERMISSIONS", Toast.LENGTH_SHORT).show();
                } else {
                    String title = activity.getString(R.string.Request_permissions_Failed);
                    String message = activity.getString(R.string.Request_permissions_Failed_Content);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(title);
                    builder.setMessage(message);
                    // OK opens this app's details page in system settings, where the permission
                    // can be granted. Cancel only closes the dialog.
                    builder.setPositiveButton(activity.getString(R.string.OK), (_dialog, _id) -> {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    });
                    builder.setNegativeButton(activity.getString(R.string.Cancel), (_dialog, _id) -> {
                    });
                    activity.currentDialog = builder.create();
                    activity.currentDialog.show();
                }
                break;
            case SpeechRecognizer.ERROR_LANGUAGE_NOT_SUPPORTED:
                errorMessage += "ERROR_LANGUAGE_NOT_SUPPORTED";
                Log.d("RecognitionListener", errorMessage);
                // The user is told only when the active recognizer belongs to the package named
                // here; with any other recognizer this code is just logged. The message includes
                // activity.languageLabel.
                if (activity.recognizerComponent.getPackageName().equals("com.google.android.tts")) {
                    if (!activity.hasWindowFocus())
                        Toast.makeText(activity, activity.getString(R.string.app_name) + ": ERROR_LANGUAGE_NOT_SUPPORTED", Toast.LENGTH_SHORT).show();
                    else {
                        activity.currentDialog = activity.createMessageDialog(
                                        "ERROR_LANGUAGE_NOT_SUPPORTED"
                                        , activity.getString(R.string.stContentERROR_LANGUAGE_NOT_SUPPORTED) + "\r\n\n" + activity.getString(R.string.ERROR_SERVER_Content1) + " " + activity.languageLabel + ".\r\n" + activity.getString(R.string.ERROR_SERVER_Content2)
                                );
                        activity.currentDialog.show();
                    }
                }
                break;
            case SpeechRecognizer.ERROR_LANGUAGE_UNAVAILABLE:
                errorMessage += "ERROR_LANGUAGE_UNAVAILABLE";
                // On every SDK level this code goes through showAudioError.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                    showAudioError(errorMessage);
                    break;
                }

                showAudioError(errorMessage);
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                // errorMessage is not extended here, and the name is added only in the log call. A
                // long toast is shown whether or not the window has focus, and listening is reset.
                Log.d("RecognitionListener", errorMessage + "ERROR_NETWORK");
                Toast.makeText(activity, activity.getString(R.string.ERROR_NETWORK_TIMEOUT_Content), Toast.LENGTH_LONG).show();
                activity.resetMicDelayed(175);
                break;
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                Log.d("RecognitionListener", errorMessage + "ERROR_NETWORK_TIMEOUT");
                if (!activity.hasWindowFocus())
                    Toast.makeText(activity, activity.getString(R.string.app_name) + ": ERROR_NETWORK_TIMEOUT", Toast.LENGTH_SHORT).show();
                else {
                    activity.currentDialog = activity.createMessageDialog(
                                    "ERROR_NETWORK_TIMEOUT"
                                    , activity.getString(R.string.ERROR_NETWORK_TIMEOUT_Content));
                    activity.currentDialog.show();
                }
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                errorMessage += "ERROR_RECOGNIZER_BUSY";
                Log.d("RecognitionListener", errorMessage);
                if (!activity.hasWindowFocus())
                    Toast.makeText(activity, activity.getString(R.string.app_name) + ": ERROR_RECOGNIZER_BUSY", Toast.LENGTH_SHORT).show();
                else {
                    activity.currentDialog = activity.createMessageDialog(
                                    "ERROR_RECOGNIZER_BUSY"
                                    , activity.getString(R.string.ERROR_RECOGNIZER_BUSY_Content));
                    activity.currentDialog.show();
                }
                break;
            case SpeechRecognizer.ERROR_SERVER:
                errorMessage += "ERROR_SERVER";
                Log.d("RecognitionListener", errorMessage);
                // The mic icon is reset before the toast or dialog, and this case makes no
                // resetMicDelayed call.
                activity.resetMicIcon();
                if (!activity.hasWindowFocus())
                    Toast.makeText(activity, activity.getString(R.string.app_name) + ": ERROR_SERVER", Toast.LENGTH_SHORT).show();
                else {
                    activity.currentDialog = activity.createMessageDialog(
                                    "ERROR_SERVER"
                                    , activity.getString(R.string.ERROR_SERVER_Content1) + " " + activity.languageLabel + ".\r\n" +
                                            activity.getString(R.string.ERROR_SERVER_Content2));
                    activity.currentDialog.show();
                }
                break;
            default:
                // Any other code produces no user message. It is logged and sent as an
                // ExceptionHandle event.
                errorMessage += ("onError(" + errorCode + ")");
                Log.d("RecognitionListener", errorMessage);
                // other specific issues
                String des = "onError(" + errorCode + ")";
                activity.logEvent("ExceptionHandle", des);
                break;
        }
    }

    @Override
    public final void onEvent(int eventType, Bundle params) {
        Log.d("RecognitionListener", "onEvent: " + params.toString());
    }

    @Override
    public final void onPartialResults(Bundle bundle) {
        // Only the first hypothesis is kept because the loop breaks after one append. An empty
        // list leaves text empty, so nothing is shown.
        ArrayList<String> result_arr = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (result_arr != null) {
            StringBuilder text = new StringBuilder();
            for (String result : result_arr) {
                text.append(result);
                break; // take the first result only
            }
            if (!text.toString().equals("")) {
                // Html.fromHtml treats the text as markup, so "&amp;" shows as "&" and tags are
                // interpreted.
                final Spanned textToShow = Html.fromHtml(text.toString());
                activity.voiceTextView.setText(textToShow);

                // Partial results normally only update the view. When notified is set, a bundle
                // whose final_result flag is true is also processed and beeps, as a segment result
                // would.
                if (activity.myApplication.notified) {
                    boolean isFinal = bundle.getBoolean("final_result", false);
                    if (isFinal) {
                        processResults(bundle);
                        playBeepAfterRecognized();
                    }
                }
            }
        }
    }

    /**
     * Takes the first hypothesis, rewrites it with the stored phrase pairs and shows it. It then
     * compares the trimmed text with four command phrases in turn, and the first match runs
     * without adding a memo. Text that matches none of them is added with addMemo when
     * addReminderWithoutConfirm is on.
     */
    public final void processResults(Bundle bundle) {
        ArrayList<String> result_arr = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (result_arr != null) {
            StringBuilder text = new StringBuilder();
            for (String result : result_arr) {
                text.append(result);
                break;
            }
            // ignore results of a single character
            if (text.length() > 1) {
                // Applies up to six stored replacement pairs, phraseInput1..6 to
                // phraseOutput1..6, in order, so later pairs see the output of earlier ones. A
                // pair with either side blank is skipped. Both sides are taken as plain text, so "$"
                // or "(" is replaced as it is. For example, input "comma" with output "," turns "a
                // comma b" into "a , b".
                for (int a = 1; a <= 6; a++) {
                    String keyPhraseSource = "phraseInput" + a;
                    String keyPhraseTarget = "phraseOutput" + a;
                    String phraseInput = prefs.getString(keyPhraseSource, "").trim();
                    if (phraseInput.equals("") || phraseInput.equals(" ")) {
                    } else {
                        String phraseOutput = prefs.getString(keyPhraseTarget, "").trim();
                        if (phraseOutput.equals("") || phraseOutput.equals(" ")) {
                        } else {
                            text = new StringBuilder(text.toString().replace(phraseInput, phraseOutput));// replace all
                        }
                    }
                }

                // add or edit text
                activity.voiceTextView.setText(text.toString());

                // Commands are matched against the whole trimmed text, so "undo" alone matches
                // keyUndo, while "undo that" is treated as ordinary text.
                String _text = text.toString().trim();
                // Process voice commands
                //	turn off microphone / undo / redo / new line / 天靈靈地靈靈去掉廣告有夠靈
                if (_text.equals(prefs.getString("turnOffMic", "").trim())) {
                    Toast.makeText(activity, activity.getString(R.string.app_name) + " (" + activity.getString(R.string.voiceCommands) + "): " + activity.getString(R.string.turnOffMic), Toast.LENGTH_SHORT).show();
                    // performClick toggles the mic, so it is clicked only while isListening is
                    // true; otherwise the command would turn listening on.
                    if (activity.isListening)
                        activity.micButton.performClick();
                } else if (_text.equals(prefs.getString("keyUndo", "").trim())) {
                    Toast.makeText(activity, activity.getString(R.string.app_name) + " (" + activity.getString(R.string.voiceCommands) + "): " + activity.getString(R.string.undoEdit), Toast.LENGTH_SHORT).show();
                    activity.undo();
                } else if (_text.equals(prefs.getString("keyRedo", "").trim())) {
                    Toast.makeText(activity, activity.getString(R.string.app_name) + " (" + activity.getString(R.string.voiceCommands) + "): " + activity.getString(R.string.redoEdit), Toast.LENGTH_SHORT).show();
                    activity.redo();
                } else if (_text.equals(prefs.getString("keyNewLine", "").trim())) {
                    // The new-line command passes CR LF to myEditText_insert.
                    activity.myEditText_insert("\r\n");
                    Toast.makeText(activity, activity.getString(R.string.app_name) + " (" + activity.getString(R.string.voiceCommands) + "): " + activity.getString(R.string.newLine), Toast.LENGTH_SHORT).show();
                } else {
                    if (_text.equals("\u5929\u9748\u9748\u5730\u9748\u9748\u53bb\u6389\u5ee3\u544a\u6709\u5920\u9748")) {
                        activity.adView.setVisibility(View.GONE);
                    }
                    if (prefs.getBoolean("addReminderWithoutConfirm", true)) {  // Do not add reminder with the addReminderWithoutConfirm swicth is OFF
                        // The memo receives the replaced text untrimmed, the same string shown in
                        // voiceTextView.
                        activity.addMemo(text.toString());
                        // Read-back needs the reReadText pref, which defaults to true, and an
                        // existing textToSpeech.
                        if (prefs.getBoolean("reReadText", true) && activity.textToSpeech != null) {
                            AudioManager aManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                            // A zero media volume only adds a warning dialog; the speak call below
                            // still runs.
                            if (aManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                                activity.currentDialog = activity.createMessageDialog(
                                        activity.getString(R.string.Media_Volume_0)
                                        , activity.getString(R.string.Media_Volume_0_content));
                                activity.currentDialog.show();
                            }
                            // Listening is switched off before speaking, using the same
                            // isListening guard as the turnOffMic command.
                            if (activity.isListening)
                                activity.micButton.performClick();

                            String speechText = text.toString();
                            // For example, 250 recognised characters are cut to the first 200.
                            if (speechText.length() > 200) {
                                // speak at most 200 characters
                                speechText = speechText.substring(0, 200);
                            }
                            // QUEUE_FLUSH drops anything still queued. If speak reports ERROR, the
                            // engine is rebuilt with activity.locale and the text is spoken once
                            // more, and the second result is not checked.
                            int ttsResult = activity.textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null);

                            if (ttsResult == TextToSpeech.ERROR) {
                                Log.d("MainActivity", "TTSobj.speak() ERROR!");
                                activity.initTextToSpeech(activity.locale);
                                activity.textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null);// try one more time
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Plays the default notification sound when keyBeepAfterRecognized is on (default off) and
     * either the SDK is 33 or later or myApplication.notified is set. Any exception from the
     * ringtone goes to handleException with false.
     */
    public final void playBeepAfterRecognized() {
        SharedPreferences prefs = MainActivity.prefs;
        if (prefs.getBoolean("keyBeepAfterRecognized", false) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || activity.myApplication.notified)) {
            try {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(activity.getApplicationContext(), notification);
                r.play();
            } catch (Exception e) {
                activity.handleException(e, false);
            }
        }
    }

    @Override
    public final void onReadyForSpeech(Bundle params) {
    }

    @Override
    public final void onResults(Bundle bundle) {
        // Full results are processed and then listening is reset, with no beep, unlike segment
        // results.
        processResults(bundle);
        activity.resetMicDelayed(175);
    }

    @Override
    public final void onRmsChanged(float rms) {

        // spareCount3 counts every call. Resizing runs only once the count reaches 5 while
        // recognizerActive is true, and then the count restarts at 0, which limits layout changes.
        MainActivity.spareCount3++;
        if (activity.recognizerActive && MainActivity.spareCount3 >= 5) {
            MainActivity.spareCount3 = 0;
            // This turns the level into a pixel offset. rms 8.0 gives (int)10.12 = 10, times 7 =
            // 70 added to the default width and height, while rms -2.12 gives 0.
            int RMSchange = (int) (rms + 2.12);
            RMSchange *= 7;
            // spareCount2 holds the last offset applied, so layouts are set only when the offset
            // changes.
            if (RMSchange != MainActivity.spareCount2) {
                if (activity.circleView.getVisibility() == View.VISIBLE) {
                    activity.circleLayoutParams.width = activity.circleDefaultWidth + RMSchange;
                    activity.circleLayoutParams.height = activity.circleDefaultHeight + RMSchange;
                    // prevent from being too big
                    if (activity.circleLayoutParams.height > activity.headerLayout.getHeight())
                        activity.circleLayoutParams.height = activity.headerLayout.getHeight() - 6;
                    activity.circleView.setLayoutParams(activity.circleLayoutParams);
                }

                // The floating mic uses the same default size and offset as the circle, but it
                // gets no header cap.
                if (activity.floatingMic.getVisibility() == View.VISIBLE) {
                    activity.fabLayoutParams.width = activity.circleDefaultWidth + RMSchange;
                    activity.fabLayoutParams.height = activity.circleDefaultHeight + RMSchange;
                    activity.floatingMic.setLayoutParams(activity.fabLayoutParams);
                }


                MainActivity.spareCount2 = RMSchange;
            }
        }

        Date now = new Date();
        // Values at or below -2.11 count as silence. Any louder value moves lastActionDate to now,
        // so a reset happens only after 120000 ms of unbroken silence. lastActionDate is then
        // moved again, so the next reset needs another two minutes.
        if (rms <= -2.11) {

            if ((now.getTime() - activity.lastActionDate.getTime()) > 120000) {// 2 min
                activity.resetMicDelayed(175);
                activity.lastActionDate = now;
                Log.d("RecognitionListener", "2 min the SpeechRecognizer has no response. It's been re-started automatically!");
                activity.timestampFormat.format(now.getTime());
                String des = "error reStartListening";
                // Each automatic reset is reported as an Action event.
                activity.logEvent("Action", des);
            }
        } else activity.lastActionDate = new Date();
    }

    @Override
    public final void onSegmentResults(Bundle bundle) {
        // Each segment is processed and may beep. Listening is reset later, in
        // onEndOfSegmentedSession.
        processResults(bundle);
        playBeepAfterRecognized();
    }

    /**
     * msg goes only to the log. The event, toast and dialog always say ERROR_AUDIO, so
     * ERROR_LANGUAGE_UNAVAILABLE looks the same to the user.
     */
    public final void showAudioError(String msg) {
        Log.d("RecognitionListener", msg);
        MainActivity activity = this.activity;

        String _msg = "ERROR_AUDIO" + "(Google Voice)";
        activity.logEvent("Request_permissions_Failed", _msg);
        if (!activity.hasWindowFocus())
            Toast.makeText(activity, activity.getString(R.string.app_name) + ": " + "ERROR_AUDIO", Toast.LENGTH_SHORT).show();
        else {
            activity.currentDialog = activity.createMessageDialog(
                    "ERROR_AUDIO"
                    , activity.getString(R.string.ERROR_AUDIO_Content));
            activity.currentDialog.show();
        }
    }
}
