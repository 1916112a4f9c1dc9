/*
 * Routes preference clicks on a settings screen to one action, picked by the number given at
 * construction. Actions 0, 8, 9 and 10 open a ColorPickerDialog seeded from a stored color, with
 * an adapter or callback built around this listener as the color listener. The others fill a
 * default bullet, open system sound, voice or app detail screens, log events, or check calendar
 * permissions. The activity is cast to SettingsActivity000 for actions 0 to 10 and to
 * AboutActivity000 for any other number, so each instance needs a host of the matching type. Every
 * branch returns true, marking the click handled.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import callbacks.ColorCallback;
import app.delegate.DelegatingAdapter;
import app.settings.DispatchAdapter;

import com.AlsaTec.VoiceToText_memo.AboutActivity000;
import com.AlsaTec.VoiceToText_memo.SettingsActivity000;
import com.AlsaTec.VoiceToText_memo.pro.R;

import java.util.ArrayList;

public final class PrefClickListener implements Preference.OnPreferenceClickListener {

    public final PreferenceActivity activity;
    public final int action;

    public PrefClickListener(PreferenceActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Cases 0 to 10 each return. Any other number falls out of the switch to the feedback
        // email call at the end.
        switch ((action)) {
            case 0:
                // The stored selectAppHeadBG color, or opaque black if none is stored, seeds the
                // dialog, and the DispatchAdapter with 10 is passed as its color listener.
                final DispatchAdapter backgroundColorPicked = new DispatchAdapter(this, 10);
                SharedPreferences prefs = ((SettingsActivity000)activity).preferences;
                final int backgroundColor = prefs.getInt("selectAppHeadBG", 0xff000000);
                ColorPickerDialog colorBGPicker = new ColorPickerDialog(((SettingsActivity000)activity), backgroundColorPicked, backgroundColor, ((SettingsActivity000)activity).getString(R.string.selectAppHeadBG));
                colorBGPicker.show();

                return true;

            case 1:
                prefs = ((SettingsActivity000)activity).preferences;
                String storedVal =prefs.getString("keyBulletPoint", "");

                // Only a blank or whitespace-only stored bullet pre-fills the edit box with the
                // default. This requires the clicked preference to be an EditTextPreference.
                if (storedVal.trim().equals("")){
                    EditTextPreference editTextPreference = (EditTextPreference) preference;
                    editTextPreference.getEditText().setText(((SettingsActivity000)activity).getString(R.string.stDefaultBulletPoint));
                }

                return true;

            case 2:
                Context context = ((SettingsActivity000)activity);

                AudioManager mAudioService = (AudioManager)  context.getSystemService(Context.AUDIO_SERVICE);
                Intent settingsIntent= new Intent(Settings.ACTION_SOUND_SETTINGS);

                // If no activity handles the sound settings intent, a toast is shown instead of
                // letting the exception escape.
                try{
                    context.startActivity(settingsIntent);
                }catch (ActivityNotFoundException anfe) {
                    Toast.makeText(context.getApplicationContext(), "intent ACTION_SOUND_SETTINGS not found!", Toast.LENGTH_SHORT).show();
                }

                return true;

            case 3:
                // try each known offline language pack screen, then fall back to voice input settings
                SettingsActivity000 settingsActivity = (SettingsActivity000) activity;
                Intent initIntent = new Intent("android.intent.action.MAIN");
                initIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
                String packageName = settingsActivity.preferences.getString("Speech_Recognizer", "");

                // A stored recognizer of com.google.android.tts is replaced by
                // com.google.android.googlequicksearchbox before the component names are built.
                if (packageName.equals("com.google.android.tts")) {
                    packageName = "com.google.android.googlequicksearchbox";
                }

                ComponentName[] cn = {
                        new ComponentName(packageName, "com.google.android.voicesearch.greco3.languagepack.InstallActivity"),
                        new ComponentName(packageName, "com.google.android.apps.gsa.settingsui.VoiceSearchPreferences"),
                        new ComponentName(packageName, "com.google.android.voicesearch.VoiceSearchPreferences"),
                        new ComponentName(packageName, "com.google.android.apps.gsa.velvet.ui.settings.VoiceSearchPreferences")
                };

                // Each failed start passes the exception to handleException and moves on to the
                // next component. The first one that starts logs the event and returns, so at most
                // one of the four screens opens.
                for (ComponentName cn_i : cn) {
                    try {
                        initIntent.setComponent(cn_i);
                        settingsActivity.startActivity(initIntent);
                    } catch (Exception e) {
                        ((SettingsActivity000)activity).handleException(e);
                        continue;
                    }

                    settingsActivity.logEvent("Action", "offline pack download launched");
                    return true;
                }

                Intent settingsIntent2 = new Intent(Settings.ACTION_VOICE_INPUT_SETTINGS);
                settingsIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                settingsActivity.startActivity(settingsIntent2);

                return true;

            case 4:
                settingsActivity = (SettingsActivity000) activity;
                packageName = settingsActivity.preferences.getString("Speech_Recognizer", "");

                // Opens the system app details page of the stored recognizer package; an empty
                // preference gives an empty package name.
                Uri uri = Uri.fromParts("package", packageName, null);
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(uri);
                settingsActivity.startActivity(intent);

                settingsActivity.logEvent("ActionSetting", "Speech_Recognizer click");
                return true;

            case 5:
                settingsActivity = (SettingsActivity000) activity;
                settingsActivity.logEvent("ActionSetting", "speech language click");
                // This only caches the stored recognizer_language_details value on the activity
                // and logs the click.
                settingsActivity.recognizerLanguage = settingsActivity.preferences.getString("recognizer_language_details", "");

                return true;

            case 6:
                ((SettingsActivity000)activity).logEvent("ActionSetting", "UI language click");
                return true;

            case 7:
                settingsActivity = (SettingsActivity000) activity;
                // The permission request is made first, then both calendar permissions are
                // checked. If either is still missing, the calendar preference dialog is
                // dismissed; otherwise the click is logged.
                settingsActivity.requestCalendarPermissions();

                ArrayList<String> prem = new ArrayList<String>();
                if (ContextCompat.checkSelfPermission(settingsActivity, "android.permission.WRITE_CALENDAR") != PackageManager.PERMISSION_GRANTED) {
                    prem.add("android.permission.WRITE_CALENDAR");
                }
                if (ContextCompat.checkSelfPermission(settingsActivity, "android.permission.READ_CALENDAR") != PackageManager.PERMISSION_GRANTED) {
                    prem.add("android.permission.READ_CALENDAR");
                }
                if (!prem.isEmpty()) {
                    settingsActivity.calendarPreference.getDialog().dismiss();
                } else {
                    settingsActivity.logEvent("ActionSetting", "calendar account click");
                }

                return true;

            case 8:
                // Text color defaults to opaque black. Unlike the other pickers, it uses a
                // DelegatingAdapter with no action number.
                final DelegatingAdapter selectTextColor = new DelegatingAdapter(this);
                prefs = ((SettingsActivity000)activity).preferences;
                final int initTextColors = prefs.getInt("selectTextColor", 0xff000000);
                ColorPickerDialog textColorPicker =new ColorPickerDialog(((SettingsActivity000)activity), selectTextColor, initTextColors, ((SettingsActivity000)activity).getString(R.string.selectTextColor));
                textColorPicker.show();

                return true;

            case 9:
                final DispatchAdapter selectPaperBG = new DispatchAdapter(this, 11);
                prefs = ((SettingsActivity000)activity).preferences;

                // Paper background defaults to opaque white, and its result goes through a
                // DispatchAdapter with 11.
                final int initBGColors = prefs.getInt("selectPaperBG", 0xffffffff);
                ColorPickerDialog paperBGPicker = new ColorPickerDialog(((SettingsActivity000)activity), selectPaperBG, initBGColors, ((SettingsActivity000)activity).getString(R.string.selectPaperBG));

                paperBGPicker.show();
                return true;

            case 10:
                // The notepad header picker uses ColorCallback with 11, a different type from the
                // DispatchAdapter with 11 used for the paper background.
                ColorCallback selectNotepadHeadBG = new ColorCallback(this, 11);
                prefs = ((SettingsActivity000)activity).preferences;

                final int headerBGColors = prefs.getInt("selectNotepadHeadBG", 0xff66220c);
                ColorPickerDialog headBGPicker = new ColorPickerDialog(((SettingsActivity000)activity), selectNotepadHeadBG, headerBGColors, ((SettingsActivity000)activity).getString(R.string.selectNotepadHeadBG));
                headBGPicker.show();

                return true;
        }

        ((AboutActivity000)activity).app.sendFeedbackEmail(" ");
        return true;
    }
}
