/*
 * Sends taps on the main screen's buttons to MainActivity, and the action number fixed at
 * construction picks the branch that onClick runs. Each branch reads or changes state held on the
 * activity, such as the listening flag, the voice and note text fields, the shared preferences and
 * the current dialog, and then calls methods on the activity. The search branch keeps its position
 * in the static MainActivity.spareCount1 between taps, so repeated taps move forward through the
 * note. The calendar branch passes control to DialogClickListener actions 7 and 8 when a
 * permission is missing.
 */
package app.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.AlsaTec.VoiceToText_memo.MainActivity;
import com.AlsaTec.VoiceToText_memo.pro.R;

import java.util.ArrayList;
import java.util.List;

public final class ButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;

    /**
     * Picks the branch in onClick: 0 and 6 toggle listening, 1 and 2 share, 3 adds a memo, 4
     * searches the note, 5 sets an alarm, 7 and 8 dismiss the current dialog, 9 swaps recognizer
     * languages, 10 opens sound settings, 11 deletes in the note editor, 12 undoes, and any other
     * value redoes.
     */
    public final int action;

    public ButtonClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: { // duplicate of 6
                // When not listening, startListening takes over; otherwise this branch itself
                // resets the mic icon and clears isListening.
                if (!activity.isListening) {
                    activity.startListening();
                } else {
                    Log.d("MainActivity", "Mic off");
                    activity.resetMicIcon();
                    activity.isListening = false;
                }
            }
            break;

            case 1: {
                activity.shareContent(activity.getResources().getText(R.string.shareRecognizedTextTo).toString(), activity.voiceTextView.getText().toString());
                activity.logEvent("share", "fabShareVoiceText");
            }
            break;

            case 2: {
                activity.shareText();
                activity.logEvent("share", "fabShareAll");
            }
            break;

            case 3: {
                // Only non-empty voice text becomes a memo, and the field is cleared afterwards so
                // the next memo starts empty; empty text gets a prompt instead.
                if (!activity.voiceTextView.getText().toString().equals("")) {
                    activity.logEvent("Action", "fabAddEvent");
                    activity.addMemo(activity.voiceTextView.getText().toString());
                    activity.voiceTextView.setText(""); // Empty it
                } else {
                    Toast.makeText(activity, activity.getString(R.string.please_input_message), Toast.LENGTH_SHORT).show();
                }
            }
            break;

            case 4: {
                activity.logEvent("search", "performSearch");

                if (activity.voiceTextView.getText().toString().equals("")) {
                    Toast.makeText(activity, activity.getString(R.string.inputTextToSearch), Toast.LENGTH_SHORT).show();
                    activity.voiceTextView.requestFocus();
                } else {
                    // The search is case-insensitive because both strings are lowercased, and it
                    // starts at spareCount1. For example, with note "abc abc", query "ABC" and
                    // spareCount1 0, the match at 0 selects 0 to 3 and sets spareCount1 to 3. The
                    // next tap matches at 4, selects 4 to 7 and sets it to 7. The tap after that
                    // gets -1 and shows the end-of-search toast. Because indexOf treats a negative
                    // start as 0, the following tap begins again from the top.
                    MainActivity.spareCount1 = activity.noteEditor.getText().toString().toLowerCase().indexOf(
                            activity.voiceTextView.getText().toString().toLowerCase(), MainActivity.spareCount1);
                    if (MainActivity.spareCount1 != -1) {
                        activity.noteEditor.requestFocus();
                        activity.noteEditor.setSelection(MainActivity.spareCount1, MainActivity.spareCount1 + activity.voiceTextView.getText().length());
                        MainActivity.spareCount1 += activity.voiceTextView.getText().length();
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.searchToTheEnd), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            break;

            case 5: {
                List<String> permissionsNeeded = new ArrayList<>();

                // Both calendar permissions are checked. If either is missing, an explanation
                // dialog is shown first, and its OK and Cancel buttons use DialogClickListener
                // actions 7 and 8.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(Manifest.permission.WRITE_CALENDAR);
                }
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(Manifest.permission.READ_CALENDAR);
                }
                if (!permissionsNeeded.isEmpty()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(activity.getString(R.string.calendarPermission));
                    builder.setMessage(activity.getString(R.string.calendarPermissionDesc));
                    builder.setPositiveButton(activity.getString(R.string.OK), new DialogClickListener(activity, 7));
                    builder.setNegativeButton(activity.getString(R.string.Cancel), new DialogClickListener(activity, 8));
                    builder.create().show();
                } else {
                    // With both permissions already granted, the alarm is set immediately.
                    activity.setAlarm();
                }
            }
            break;

            case 6: { // duplicate of 0
                if (!activity.isListening) {
                    activity.startListening();
                } else {
                    Log.d("MainActivity", "Mic off");
                    activity.resetMicIcon();
                    activity.isListening = false;
                }
            }
            break;

            case 7: {
                activity.currentDialog.dismiss();
            }
            break;

            case 8: {
                activity.currentDialog.dismiss();
            }
            break;

            case 9: {
                String previousLanguage = MainActivity.prefs.getString("last_recognizer_language_details", "");
                // The swap runs only while not listening and only once a previous language has
                // been stored. It writes the previous language as current, rebuilds language,
                // label and recognizer, and only then stores the old current value as previous.
                // For example, current "de" with previous "en" becomes current "en" with previous
                // "de", so a second tap restores the original.
                if (!activity.isListening && !previousLanguage.equals("")) {
                    String currentLanguage = MainActivity.prefs.getString("recognizer_language_details", "");
                    MainActivity.prefs.edit().putString("recognizer_language_details", previousLanguage).apply();
                    activity.initLanguage();
                    activity.updateFileLabel();
                    activity.initSpeechRecognizer(activity.languageTag);
                    Toast.makeText(activity, activity.getString(R.string.list_language_title) + ": " + "\r\n" + activity.languageLabel, Toast.LENGTH_SHORT).show();
                    MainActivity.prefs.edit().putString("last_recognizer_language_details", currentLanguage).apply();
                    activity.logEvent("Action", "toggle speechLanguage");
                }
            }
            break;

            case 10: {
                SharedPreferences prefs = MainActivity.prefs;

                activity.logEvent("Action", "ButtonVolume");
                // open System's audio settings for playback volume
                Intent intent = new Intent(Settings.ACTION_SOUND_SETTINGS);

                // No activity may handle the sound-settings intent on some devices, so
                // ActivityNotFoundException is caught and shown as a toast instead of crashing.
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity.getApplicationContext(), "intent ACTION_SOUND_SETTINGS not found!",
                            Toast.LENGTH_SHORT).show();
                }
            }
            break;

            case 11: { // Backspace
                // The key goes to the note editor rather than the voice field, through a
                // connection created as a full editor by the true argument.
                BaseInputConnection textFieldInputConnection = new BaseInputConnection(activity.noteEditor, true); // Wrap the EditText
                textFieldInputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)); // Send the backspace key event
            }
            break;

            case 12: {
                activity.undo();
            }
            break;

            // Any action outside 0 to 12 ends up here and redoes.
            default: {
                activity.redo();
            }
            break;
        }
    }
}
