/*
 * Handles a dialog's positive button: the chosen action depends on kind and label. With kind 0 the
 * label is read as a manifest permission name, and the activity is asked to request that
 * permission. With any other kind the label is compared with the activity's message strings and
 * the recognizer error codes, to open a store page, a system settings screen, the recognizer's
 * voice settings or the activity's store listing. A label that matches none of these does nothing.
 */
package app.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.AlsaTec.VoiceToText_memo.MainActivity;
import com.AlsaTec.VoiceToText_memo.pro.R;

/*
 *  Handles the positive button of the permission and message dialogs
 */
public final class DialogActionClickListener implements DialogInterface.OnClickListener {

    /**
     * Kind 0 selects the permission branch; every other value, not just 1, falls into the message
     * branch.
     */
    public final int kind;

    public final MainActivity activity;
    /**
     * Holds a permission name or the dialog's message text or error code; equals is called on it,
     * so it must not be null.
     */
    public final String label;

    public DialogActionClickListener(MainActivity activity, String label, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.label = label;
    } // Ctor Dialog OC Listener

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            // case 0: request the permission named by the label
            case 0 -> {
                // Only WRITE_CALENDAR and RECORD_AUDIO are handled; any other permission name
                // leaves the click without effect.
                if (label.equals(Manifest.permission.WRITE_CALENDAR)) {
                    activity.requestCalendarPermissions();
                } else if (label.equals(Manifest.permission.RECORD_AUDIO)){
                    activity.requestRecordAudioPermission();
                }
            } // End case 0

            // act on the message shown in the dialog
            default -> {

                // The label is compared with strings fetched from resources at click time, so it
                // matches only if it was built from the same resource in the same locale.
                if (label.equals(activity.getString(R.string.No_Speech_Recognizer))) { // NO Speech Recognizer
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                    viewIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox"));
                    // On TIRAMISU and above this second setData replaces the first URI, so the
                    // intent opens the text to speech listing instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        viewIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tts"));
                    }
                    activity.startActivity(viewIntent);
                } else if (label.equals(activity.getString(R.string.No_TTS_Engine))) { // get TTS engine
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                    viewIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tts"));
                    activity.startActivity(viewIntent);
                } else if (label.equals(activity.getString(R.string.Media_Volume_0))) {  // Set Media Volume
                    Intent intent;
                    intent = new Intent(Settings.ACTION_SOUND_SETTINGS);
                    // Some devices have no sound settings screen; the catch turns the missing
                    // activity into a short toast instead of an exception leaving onClick.
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException aipxe) {
                        String badIntent = "intent ACTION_SOUND_SETTINGS not found!";
                        Toast.makeText(activity.getApplicationContext(), badIntent, Toast.LENGTH_SHORT).show();
                    }
                    // END catch intent Set Media Volume
                } else if (label.equals(activity.getString(R.string.Request_permissions_Failed))) {
                    // Nothing to do
                } else if (label.equals("ERROR_AUDIO")) {
                    // Opens the system app details screen for a package URI built with the package
                    // scheme.
                    Intent detailSettingsIntent = new Intent();
                    detailSettingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    ComponentName recognizerComponent = activity.recognizerComponent;
                    Uri playStore;
                    // The package comes from the activity's recognizerComponent when one is set;
                    // otherwise a fixed package is used, swapped on TIRAMISU and above just as in
                    // the no-recognizer branch.
                    if (recognizerComponent != null) {
                        playStore = Uri.fromParts("package", recognizerComponent.getPackageName(), null);
                    } else {
                        playStore = Uri.fromParts("package", "com.google.android.googlequicksearchbox", null);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            playStore = Uri.fromParts("package", "com.google.android.tts", null);
                        }
                    }
                    detailSettingsIntent.setData(playStore);
                    activity.startActivity(detailSettingsIntent);
                } else if (label.equals("ERROR_SERVER") || label.equals("ERROR_LANGUAGE_NOT_SUPPORTED")) {
                    // Opens the voice input settings (language packs) of the recognizer stored
                    // under Speech_Recognizer; an empty string is passed when none is stored.
                    String newSpeechReconizer = MainActivity.prefs.getString("Speech_Recognizer", "");
                    activity.myApplication.openVoiceSettings(newSpeechReconizer);
                } else if (label.equals(activity.getString(R.string.action_getProVersion))) {
                    // Opening the store listing is left to the activity.
                    activity.openStoreListing();
                } // END buyPro
            } // End default

        } // End switch position cases
    } // End onClick Method

} // End class DialogActionClickListener
