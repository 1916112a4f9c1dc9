/*
 * Shows and maintains the app's settings screen, keeping summaries, enabled states and dynamic
 * list entries in step with the stored preferences. onCreate applies the stored UI locale and asks
 * a speech recognizer for its languages by ordered broadcast; the answer later fills the language
 * list through the inner receiver. It then inflates the screen, wires click listeners and fills
 * the font and calendar lists. While resumed, onSharedPreferenceChanged reacts to edits by
 * refreshing summaries, toggling dependent items, requesting permissions or starting Drive sign-in
 * or sign-out, with results returning through onRequestPermissionsResult and onActivityResult.
 */
package com.AlsaTec.VoiceToText_memo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.speech.RecognizerIntent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.AlsaTec.VoiceToText_memo.pro.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.measurement.i6_2;
import com.google.android.gms.internal.measurement.v6_2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import dialogs.PermissionDialogClickListener;

import com.google.android.gms.common.internal.Preconditions;

import tasks.TaskCompleteListener;

import app.ui.DriveServiceHolder;
import app.ui.EmptyDialogClickListener;
import app.ui.PrefClickListener;
import app.ui.SettingsDriveListener;

/**
 * The activity is its own change listener, so registration in onResume and removal in onPause
 * decide when preference edits get a reaction.
 */
public class SettingsActivity000 extends PreferenceActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Every permission request made in this class passes 0, the value of this constant, and
     * onRequestPermissionsResult ignores any other code.
     */
    public static  final int UNSET_REQUEST_CODE=0;
    /**
     * Assigned in onCreate; the inner receiver later replaces its entries and values with the
     * recognizer's languages.
     */
    public ListPreference languageDetailsPreference;
    public ListPreference calendarPreference;
    /**
     * Compared with the stored recognizer language when that changes; when they differ, this
     * field's value is saved as last_recognizer_language_details.
     */
    public String recognizerLanguage ="";
    /**
     * Default shared preferences, assigned first in onCreate; updateTimeStampPreferences and the
     * change handlers read it, so they must not run before that assignment.
     */
    public SharedPreferences preferences;
    public MyApplication myApp;
    public DriveServiceHolder driveApiClient;
    @Override
    public final void onBackPressed()
    {
        // Set when the UI language changes; the main activity is then finished and started again
        // so it is rebuilt in the new locale.
        if(preferences.getBoolean("bUiLanguageChanged", false)) {
            if(myApp.mainActivity!=null){
                myApp.mainActivity.finish();
                startActivity(new Intent(this, MainActivity.class));
                // Cleared only after a restart; if no main activity is known, the flag stays set
                // and the next back press checks it again.
                preferences.edit().putBoolean("bUiLanguageChanged",false).apply();
            }
            else{
                logEvent("ExceptionHandle", "myApp.mainActivityThis is null to finish()");
            }
        }
        // Runs in every case, so this screen closes whether or not the main activity was
        // restarted.
        super.onBackPressed();
    }

    @SuppressWarnings({"deprecation"})
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        Log.d("SettingsActivity", "onCreate");
        myApp = (MyApplication)getApplication();
        // Must come before the locale block and before updateTimeStampPreferences further down,
        // both of which read preferences.
        preferences=PreferenceManager.getDefaultSharedPreferences(SettingsActivity000.this);
        //change UI language
        String uiLanguage=preferences.getString("list_UI_language","");
        // An empty stored value leaves the configuration alone. "-" takes the system locale,
        // "zh-TW" is built as Locale("zh","TW"), and any other value is read as a language tag, so
        // "pt-BR" gives Portuguese, Brazil.
        if(!uiLanguage.equals("")){
            Locale locale;
            if(uiLanguage.equals("-")) {
                locale = Resources.getSystem().getConfiguration().locale;
            }
            else if(uiLanguage.equals("zh-TW")){
                locale =new Locale("zh","TW");
            }else{
                locale = Locale.forLanguageTag(uiLanguage);
            }
            Resources resources = getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration cfg = resources.getConfiguration();
            cfg.setLocale(locale);
            // Updating the resources before addPreferencesFromResource makes the screen titles and
            // the strings fetched below resolve in the chosen language.
            resources.updateConfiguration(cfg, dm);
        }
        //check language support
        Intent detailsIntent = new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS);
        // A fixed recognizer package is the default target; a non-empty Speech_Recognizer
        // preference replaces it.
        detailsIntent.setPackage("com.google.android.googlequicksearchbox");
        String targetPackage=preferences.getString("Speech_Recognizer","");
        if(!targetPackage.equals("")){
            detailsIntent.setPackage(targetPackage);
        }
        // The broadcast starts with RESULT_OK and no extras; the recognizer fills the result
        // extras, and LanguageDetailsChecker receives the final result later on the main thread,
        // after this method has assigned languageDetailsPreference.
        sendOrderedBroadcast(detailsIntent, null, new LanguageDetailsChecker(), null, Activity.RESULT_OK, null, null);
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.settings);
        // Shown on each creation, including the restart of this activity that follows a UI
        // language change.
        Toast.makeText(getApplicationContext(), getString(R.string.youCanUseLandscape),
                Toast.LENGTH_LONG).show();
        // The timestamp items start enabled only when timeStamp is on.
        updateTimeStampPreferences();
        //paper color
        boolean bDefaultPaperBG=preferences.getBoolean("defaultPaperBG",true);
        Preference selectPaperBG=findPreference("selectPaperBG");
        // The paper colour picker is usable only while the default background is off;
        // onSharedPreferenceChanged applies the same rule on each toggle, and the notepad head
        // picker below follows it too.
        if(bDefaultPaperBG){
            selectPaperBG.setEnabled(false);
        }
        else{
            selectPaperBG.setEnabled(true);
        }
        boolean bDefaultToolBarBG=preferences.getBoolean("defaultNotepadHeadBG",true);
        Preference selectNotepadHeadBG=findPreference("selectNotepadHeadBG");
        if(bDefaultToolBarBG){
            selectNotepadHeadBG.setEnabled(false);
        }
        else{
            selectNotepadHeadBG.setEnabled(true);
        }
        //keyBeepAfterRecognized
        Preference keyBeepAfterRecognized=findPreference("keyBeepAfterRecognized");
        // Enabled on API 33 or later, and below that only when the application's notified flag is
        // true.
        if((Build.VERSION.SDK_INT<33)&&(myApp.notified==false)){
            keyBeepAfterRecognized.setEnabled(false);
        }
        else{
            keyBeepAfterRecognized.setEnabled(true);
        }

        // Each clickable item gets a PrefClickListener bound to this activity and a distinct
        // index; what a click does is chosen inside that listener by the index.
        Preference adjustMediaVolumeDialog = findPreference("adjustMediaVolume");
        adjustMediaVolumeDialog.setOnPreferenceClickListener(
                new PrefClickListener(SettingsActivity000.this, 2));

        Preference offlinePackDownloadDialog = findPreference("offlinePackDownload");
        offlinePackDownloadDialog.setOnPreferenceClickListener(
                new PrefClickListener(SettingsActivity000.this, 3));

        Preference selectRecognizer = findPreference("Speech_Recognizer");
        selectRecognizer.setOnPreferenceClickListener(
                new PrefClickListener(SettingsActivity000.this, 4));

        languageDetailsPreference=(ListPreference)this.findPreference("recognizer_language_details");
        languageDetailsPreference.setOnPreferenceClickListener(
                new PrefClickListener(SettingsActivity000.this, 5));

        ListPreference list_UI_language= (ListPreference)findPreference("list_UI_language");
        list_UI_language.setOnPreferenceClickListener(
                new PrefClickListener(SettingsActivity000.this, 6));

        // Runs before calendarPreference is looked up; it fills list_Calendars from the calendar
        // provider only when calendar permissions are already granted.
        loadCalendarList();
        calendarPreference = (ListPreference)findPreference("list_Calendars");
        calendarPreference.setOnPreferenceClickListener(
                new PrefClickListener(SettingsActivity000.this, 7));

        Preference selectTextColor=findPreference("selectTextColor");
        selectTextColor.setOnPreferenceClickListener(
                new PrefClickListener(SettingsActivity000.this, 8));
        Preference selectPaperBGcolor=findPreference("selectPaperBG");
        selectPaperBGcolor.setOnPreferenceClickListener(
                new PrefClickListener(SettingsActivity000.this, 9));
        Preference selectToolBarBG=findPreference("selectNotepadHeadBG");
        selectToolBarBG.setOnPreferenceClickListener(
                new PrefClickListener(SettingsActivity000.this, 10));
        Preference selectAppHeadBG=findPreference("selectAppHeadBG");
        selectAppHeadBG.setOnPreferenceClickListener(
                new PrefClickListener(SettingsActivity000.this, 0));
        //bullet
        Preference bulletPoint=(EditTextPreference)findPreference("keyBulletPoint");
        bulletPoint.setOnPreferenceClickListener(
                new PrefClickListener(SettingsActivity000.this, 1));
        ListPreference font_type= (ListPreference)findPreference("selectFontType");
        // Stays null if reflection fails, leaving the font list as defined in the settings
        // resource.
        Map<String, Typeface> systemFontMap = null;
        try {
            final Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            // Reads Typeface's private static field sSystemFontMap by reflection; the instance
            // passed to get is ignored for a static field, and any failure, such as the field
            // being absent, is only logged through handleException.
            final Field field = Typeface.class.getDeclaredField("sSystemFontMap");
            field.setAccessible(true);
            systemFontMap = (Map<String, Typeface>) field.get(defaultTypeface);

        } catch (Exception e) {
            handleException(e);
        }
        if(systemFontMap!=null){
            final Set<Map.Entry<String, Typeface>> entrySet= systemFontMap.entrySet();
            final List<String> fontList=new ArrayList<>();
            // The arrays are sized to the map, so every font name fits; c advances once per entry.
            final CharSequence[] fontArray=new CharSequence[systemFontMap.size()];
            final CharSequence[] fontValues= new CharSequence[systemFontMap.size()];
            int c=0;
            for (final Map.Entry<String, Typeface> entry: entrySet){
                fontArray[c]=entry.getKey();
                c++;
            }
            // Font names serve as both labels and stored values, so selectFontType holds one of
            // the map's keys.
            font_type.setEntries(fontArray);
            font_type.setEntryValues(fontArray);
        }

        //summary
        final SharedPreferences sharedPreferences = getPreferenceScreen().getSharedPreferences();
        // Summaries are set once here and refreshed per key afterwards by
        // onSharedPreferenceChanged.
        updateListSummary(sharedPreferences, "reminder");
        updateListSummary(sharedPreferences, "list_UI_language");
        updateListSummary(sharedPreferences, "list_Calendars");
        updateListSummary(sharedPreferences, "selectFontType");
        updateListSummary(sharedPreferences, "selectFontSize");
        updateListSummary(sharedPreferences, "selectFontSizeOfVoiceText");
        updateListSummary(sharedPreferences, "selectTimeFormat");
        updateListSummary(sharedPreferences, "selectDateFormat");
        updateListSummary(sharedPreferences, "TTS_rate");
        updateTextSummary(sharedPreferences, "Speech_Recognizer");
        updateTextSummary(sharedPreferences, "driveAccount");

        updateTextSummary(sharedPreferences, "turnOffMic");
        updateTextSummary(sharedPreferences, "keyUndo");
        updateTextSummary(sharedPreferences, "keyRedo");
        updateTextSummary(sharedPreferences, "keyNewLine");
        // Covers phraseInput1 to phraseInput5 and phraseOutput1 to phraseOutput5.
        for(int i=1;i<=5;i++) {
            updateTextSummary(sharedPreferences, "phraseInput" + i);
            updateTextSummary(sharedPreferences, "phraseOutput" + i);
        }
        updateTextSummary(sharedPreferences, "keyBulletPoint");
    }

    @Override
    public final void onResume(){
        super.onResume();
        // Paired with removal in onPause, so edits are handled only while this screen is in the
        // foreground.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }
    @Override
    public final void onPause(){
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Keys not listed, such as bUiLanguageChanged written in the first case, match no case and
        // cause no action.
        switch (key) {
            case "list_UI_language": {
                logEvent("ActionSetting", "UI language change");
                // The activity finishes and starts a fresh copy of itself so onCreate reruns with
                // the new locale; commit writes the flag at once, ahead of any later read in
                // onBackPressed.
                final Intent i=new Intent(this, SettingsActivity000.class);
                finish();
                startActivity(i);
                preferences.edit().putBoolean("bUiLanguageChanged",true).commit();
                break;
            }
            case "timeStamp": {
                logEvent("ActionSetting", "timeStamp change");
                // Re-applies the enabled state of the four timestamp items from the new switch
                // value.
                updateTimeStampPreferences();
                break;
            }
            case "defaultPaperBG": {
                logEvent("ActionSetting", "defaultPaperBG change");
                boolean bDefaultPaperBG=preferences.getBoolean("defaultPaperBG",true);
                Preference selectPaperBG=findPreference("selectPaperBG");
                if(bDefaultPaperBG){
                    selectPaperBG.setEnabled(false);
                }
                else{
                    selectPaperBG.setEnabled(true);
                }
                break;
            }
            case "defaultNotepadHeadBG": {
                logEvent("ActionSetting", "defaultToolBarBG change");
                boolean bDefaultToolBarBG=preferences.getBoolean("defaultNotepadHeadBG",true);
                Preference selectNotepadHeadBG=findPreference("selectNotepadHeadBG");
                if(bDefaultToolBarBG){
                    selectNotepadHeadBG.setEnabled(false);
                }
                else{
                    selectNotepadHeadBG.setEnabled(true);
                }
                break;
            }
            case "recognizer_language_details": {
                // Refreshes the label first; then, when the newly stored code differs from
                // recognizerLanguage, that field's value is saved as the previous language.
                updateListSummary(sharedPreferences, key);
                logEvent("ActionSetting", "speech language change");
                String last=sharedPreferences.getString("recognizer_language_details","");
                if(!recognizerLanguage.equals(last)) {
                    sharedPreferences.edit().putString("last_recognizer_language_details", recognizerLanguage).apply();
                }
                break;
            }
            case "selectFontType":
            case "selectFontSize":
            case "selectFontSizeOfVoiceText":
            case "TTS_rate":
            case "selectTimeFormat":
            case "selectDateFormat":
            case "Speech_Recognizer":
            {
                // These keys only need their list label refreshed and the change logged.
                updateListSummary(sharedPreferences, key);
                logEvent("ActionSetting", key +" change");
                break;
            }
            case "list_Calendars": {
                updateListSummary(sharedPreferences, key);
                logEvent("ActionSetting", "calendar account change");
                break;
            }
            case "reminder": {
                logEvent("ActionSetting", "relativeTimeReminder change");
                updateListSummary(sharedPreferences, key);
                // The stored string is parsed as a float and truncated, so "15" and "15.9" both
                // give 15; zero or more asks for calendar permissions, a negative value does not,
                // and a non-numeric value makes parseFloat throw.
                final long proximityMin =(long) Float.parseFloat(sharedPreferences.getString(key,"0"));
                if(proximityMin>=0){
                    requestCalendarPermissions();
                }
                break;
            }
            case "enableFixedTimeRemind": {
                logEvent("ActionSetting", "fixedTimeReminder change");
                // Calendar permissions are requested only when the option is switched on;
                // switching it off needs nothing. The next case follows the same rule.
                if (sharedPreferences.getBoolean(key, false)) {
                    requestCalendarPermissions();
                }
                break;
            }
            case "PromptTimeSetEachNote": {
                logEvent("ActionSetting", "1Time1Note change");
                if (sharedPreferences.getBoolean(key, false)) {
                    requestCalendarPermissions();
                }
                break;
            }
            case "turnOffMic":
            case "keyUndo":
            case "keyRedo":
            case "keyNewLine":
            case "phraseInput1":
            case "phraseInput2":
            case "phraseInput3":
            case "phraseInput4":
            case "phraseInput5":
            case "phraseInput6":
            case "phraseOutput1":
            case "phraseOutput2":
            case "phraseOutput3":
            case "phraseOutput4":
            case "phraseOutput5":
            case "phraseOutput6":
            case "keyBulletPoint":
            {
                // Text items show their new text, or a placeholder for some empty values, through
                // updateTextSummary.
                logEvent("ActionSetting", key+" change");
                updateTextSummary(getPreferenceScreen().getSharedPreferences(), key);
                break;
            }
            case "keyLandscapeMode":
            case "timeStampOnceMic":
            case "floatMic":
            {
                // These toggles need no screen update; only the change is logged.
                logEvent("ActionSetting", key+" change");
                break;
            }
            case "showNotification":{
                // Only switching notifications on matters. From API 33 the POST_NOTIFICATIONS
                // runtime permission is requested with code 0 if not yet granted; below 33 nothing
                // is requested.
                if(sharedPreferences.getBoolean("showNotification",false)) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        final ArrayList<String> requestPermissions = new ArrayList<>();
                        if (ContextCompat.checkSelfPermission(this,
                                "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions.add("android.permission.POST_NOTIFICATIONS");
                        }
                        if (!requestPermissions.isEmpty()) {
                            ActivityCompat.requestPermissions(this, requestPermissions.toArray(new String[0]), 0);
                        }
                    }
                }
                break;
            }
            case "backupDriveApi": {
                    // Turning the option on starts an interactive sign-in whose result arrives in
                    // onActivityResult; turning it off signs out with the same options and reports
                    // completion to a TaskCompleteListener.
                    final boolean enabled=sharedPreferences.getBoolean(key, false);
                    logEvent("ActionSetting", "backupDriveApi: "+enabled);
                    final Api m=Auth.GOOGLE_SIGN_IN_API;
                    if(enabled){
                        Log.d("SettingsActivity", "DriveApi sign-in:");
                        // default sign-in options extended by the Drive file scope
                        final GoogleSignInOptions defaultOptions=GoogleSignInOptions.B;
                        Preconditions.checkNotNull(defaultOptions);
                        final HashSet<Scope> scopes=new HashSet<>(defaultOptions.b);
                        scopes.add(GoogleSignInOptions.C);
                        scopes.add(new Scope("https://www.googleapis.com/auth/drive.file"));
                        if(scopes.contains(GoogleSignInOptions.F)){
                            if(scopes.contains(GoogleSignInOptions.E)){
                                scopes.remove(GoogleSignInOptions.E);
                            }
                        }
                        if(defaultOptions.d && (defaultOptions.c==null || !scopes.isEmpty())){
                            scopes.add(GoogleSignInOptions.D);
                        }
                        // The rebuilt options carry the merged scope list, and every other setting
                        // is copied from the default options.
                        final GoogleSignInOptions signInOptions=new GoogleSignInOptions(3,
                                new ArrayList<>(scopes), defaultOptions.c, defaultOptions.d, defaultOptions.e,
                                defaultOptions.f, defaultOptions.q, defaultOptions.y,
                                GoogleSignInOptions.r(defaultOptions.z), defaultOptions.A);
                        // Request code 1 is the only code onActivityResult handles.
                        startActivityForResult(new com.google.android.gms.auth.api.signin.GoogleSignInClient(this,
                                        m,signInOptions,new f8.b_2(3)).getSignInIntent(),
                                1);
                    }
                    else{
                        Log.d("SettingsActivity", "DriveApi sign-out:");
                        // default sign-in options extended by the Drive file scope
                        final GoogleSignInOptions defaultOptions=GoogleSignInOptions.B;
                        Preconditions.checkNotNull(defaultOptions);
                        final HashSet<Scope> scopes=new HashSet<>(defaultOptions.b);
                        scopes.add(GoogleSignInOptions.C);
                        scopes.add(new Scope("https://www.googleapis.com/auth/drive.file"));
                        if(scopes.contains(GoogleSignInOptions.F)){
                            if(scopes.contains(GoogleSignInOptions.E)){
                                scopes.remove(GoogleSignInOptions.E);
                            }
                        }
                        if(defaultOptions.d && (defaultOptions.c==null || !scopes.isEmpty())){
                            scopes.add(GoogleSignInOptions.D);
                        }
                        final GoogleSignInOptions signInOptions=new GoogleSignInOptions(3,
                                new ArrayList<>(scopes), defaultOptions.c, defaultOptions.d, defaultOptions.e,
                                defaultOptions.f, defaultOptions.q, defaultOptions.y,
                                GoogleSignInOptions.r(defaultOptions.z), defaultOptions.A);
                        new com.google.android.gms.auth.api.signin.GoogleSignInClient(this,
                                m,signInOptions,new f8.b_2(3)).signOut().addOnCompleteListener(
                                        new TaskCompleteListener(this, 10));
                    }
                }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] requestPermissions,
                                               int[] grantResults) {
        // Only request code 0 is handled, and only the first permission and its result are
        // inspected. requestCalendarPermissions puts WRITE_CALENDAR first when it is missing, so
        // granting it reloads the calendar list, while a request made only for READ_CALENDAR
        // matches no case.
        if (requestCode == UNSET_REQUEST_CODE){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                switch (requestPermissions[0]){
                    case "android.permission.WRITE_CALENDAR":{
                        loadCalendarList();
                        break;
                    }
                    case "android.permission.POST_NOTIFICATIONS":{
                        break;
                    }
                }
            }
            else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                switch (requestPermissions[0]){
                    case "android.permission.WRITE_CALENDAR":{
                        AlertDialog failedDialog;
                        // A calendar denial shows a dialog whose OK button hands the permission to
                        // PermissionDialogClickListener; building the dialog also logs the denial.
                        failedDialog = buildPermissionFailedDialog(getString(R.string.Request_permissions_Failed),
                                getString(R.string.Request_permissions_Failed_Content),
                                "android.permission.WRITE_CALENDAR");
                        failedDialog.show();
                        break;
                    }
                    case "android.permission.POST_NOTIFICATIONS":{
                        // A notification denial unchecks showNotification, so the stored setting
                        // matches the permission state.
                        CheckBoxPreference showNotification = (CheckBoxPreference)findPreference("showNotification");
                        showNotification.setChecked(false);
                        logEvent("Request_permissions_Failed", requestPermissions[0]);
                        break;
                    }
                }

            } else if (requestPermissions.length > 0) {
                // Reached when grantResults is empty but a permission was asked for. A generic
                // failure dialog is shown for the first permission. An interrupted request, with both
                // arrays empty, counts as cancelled and shows nothing.
                AlertDialog failedDialog = buildPermissionFailedDialog(getString(R.string.Request_permissions_Failed),
                        getString(R.string.Request_permissions_Failed_Content), requestPermissions[0]);
                failedDialog.show();
            }
        }
    }
    //onActivityResult---------------------------
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the Drive sign-in started in onSharedPreferenceChanged. A non-OK
        // result or missing data counts as failure at once; otherwise the account is read from the
        // intent, and success or failure goes to a SettingsDriveListener with index 0 or 1.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null) {
                GoogleSignIn.getSignedInAccountFromIntent(data)
                        .addOnSuccessListener(new SettingsDriveListener(this, 0))
                        .addOnFailureListener(new SettingsDriveListener(this, 1));
            }
            else{
                showDriveSignInFailed();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

//Subroutine---------------------------
    public final void handleException(Exception e){
        final String exceptionName = e.getClass().getSimpleName();
        // The label is the simple class name, a colon and the message, so a ConnectException with
        // message "timeout" gives "ConnectException: timeout".
        String eventLabel = exceptionName+": "+e.getMessage();
        // The three network exceptions are capped harder: a 120-character label becomes 59
        // characters for a SocketTimeoutException and 99 for any other type. A label of exactly 60
        // or 100 characters is kept whole.
        if(exceptionName.equals("ConnectException") ||
                exceptionName.equals("SocketTimeoutException") ||
                exceptionName.equals("SSLException")) {
            if (eventLabel.length() > 60) {
                eventLabel = eventLabel.substring(0, 59);
            }
        }
        else if (eventLabel.length() > 100) {
            eventLabel = eventLabel.substring(0, 99);
        }
        logEvent("ExceptionHandle",eventLabel);
    }
    public final void logEvent(final String event, final String label){
        // Every event carries its label under the item_name key; event names used here include
        // ActionSetting, ExceptionHandle, DriveApi and Request_permissions_Failed.
        final Bundle bundle=new Bundle();
        bundle.putString("item_name", label);

        // Sent through the analytics object held by the application, so myApp must already be set,
        // which onCreate does first.
        final v6_2 analytics=myApp.firebaseAnalytics.a;
        analytics.c(new i6_2(analytics,null, event, bundle, false));
    }
    public final AlertDialog buildPermissionFailedDialog(final String title, final String message,
                                                            final String permission) {
        // Logs the permission each time a dialog is built, whether or not it is later shown.
        logEvent("Request_permissions_Failed", permission);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        // OK passes the permission to PermissionDialogClickListener and Cancel gets an
        // EmptyDialogClickListener. The dialog is returned without being shown, so the caller
        // calls show.
        builder.setPositiveButton(getString(R.string.OK),
                new PermissionDialogClickListener(permission, 1,
                        this));
        builder.setNegativeButton(
                getString(R.string.Cancel), new EmptyDialogClickListener(5));

        return builder.create();
    }
    public final void showDriveSignInFailed() {
        Toast.makeText(this,
                getString(R.string.app_name) + ": " + getString(R.string.driveApiSignInFailed),
                Toast.LENGTH_SHORT).show();
        // Unchecking backupDriveApi stores false, so the switch does not stay on after a failed
        // sign-in.
        CheckBoxPreference backupDriveApi = (CheckBoxPreference) findPreference("backupDriveApi");
        backupDriveApi.setChecked(false);
        logEvent("DriveApi", "signIn failed");
    }
    public final void updateTimeStampPreferences() {
        final Preference timeStamp = (CheckBoxPreference) findPreference("timeStampOnceMic");
        final Preference selectTimeFormat = (ListPreference) findPreference("selectTimeFormat");
        final Preference selectDateFormat= (ListPreference) findPreference("selectDateFormat");
        final Preference spaceLineAfterTimestamp= (CheckBoxPreference) findPreference("spaceLineAfterTimestamp");
        // All four items follow the timeStamp switch, which defaults to off, so they are disabled
        // when nothing is stored.
        if (preferences.getBoolean("timeStamp", false)) {
            timeStamp.setEnabled(true);
            selectTimeFormat.setEnabled(true);
            selectDateFormat.setEnabled(true);
            spaceLineAfterTimestamp.setEnabled(true);
        } else {
            timeStamp.setEnabled(false);
            selectTimeFormat.setEnabled(false);
            selectDateFormat.setEnabled(false);
            spaceLineAfterTimestamp.setEnabled(false);
        }
    }
    public final void loadCalendarList() {
        // Nothing is loaded unless both READ_CALENDAR and WRITE_CALENDAR are granted; otherwise
        // the list keeps its earlier entries.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, "android.permission.READ_CALENDAR") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_CALENDAR") == PackageManager.PERMISSION_GRANTED) {

            final String[] projection = new String[]
                    {"_id", "name","account_name","account_type","calendar_displayName","isPrimary"};

            // Keeps only visible calendars whose access level equals CAL_ACCESS_OWNER. Rows sort
            // by account name, with each account's primary calendar first.
            final String stSelection=CalendarContract.Calendars.VISIBLE+" = 1"
                    +" AND "+CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL+" = "
                    +Integer.toString(CalendarContract.Calendars.CAL_ACCESS_OWNER);
            Log.d("SettingsActivity", "stSelection: "+stSelection);
            final Cursor calendarCursor = getContentResolver()
                    .query(CalendarContract.Calendars.CONTENT_URI, projection, stSelection,
                            null, "account_name ASC, isPrimary DESC");
            // A null cursor shows a toast and leaves the list unchanged.
            if (calendarCursor == null){
                Toast.makeText(this,
                        getString(R.string.noCalendarAccount), Toast.LENGTH_SHORT).show();
                return;
            }
            final ListPreference calendarList = (ListPreference) findPreference("list_Calendars");
            //Array sizeは間違った線が追加されないから意味があります。
            int i = 0;
            CharSequence[] calendarPreferences = new CharSequence[(int) calendarCursor.getCount()];
            if (calendarCursor.moveToFirst()) {
                do {
                    // Column 0 is _id and column 4 is calendar_displayName, following the
                    // projection order.
                    final long id = calendarCursor.getLong(0);
                    final String displayName = calendarCursor.getString(4);
                    Log.d("SettingsActivity", "calendar id: " + id+", "+calendarCursor.getString(1)
                            +", "+calendarCursor.getString(2)+", "+calendarCursor.getString(3)
                            +", "+calendarCursor.getString(4)+", "+calendarCursor.getString(5));
                    // Rows without a display name are skipped, so i counts only named calendars.
                    if(displayName!=null){
                        calendarPreferences[i] = displayName;
                        i++;
                    }
                } while (calendarCursor.moveToNext());
                calendarCursor.close();
                // Example: four rows with one unnamed give i = 3, and only those three names are
                // copied. Display names serve as both labels and stored values. With i = 0 the
                // previous entries stay.
                if(i>0){
                    final CharSequence[] preferencesArray=new CharSequence[i];
                    System.arraycopy(calendarPreferences,0,preferencesArray,0,i);
                    calendarList.setEntries(preferencesArray);
                    calendarList.setEntryValues(preferencesArray);
                }

            } else {
                // An empty result closes the cursor and tells the user that no calendar account
                // was found.
                calendarCursor.close();
                Toast.makeText(this,
                        getString(R.string.app_name) + ": " + getString(R.string.noCalendarAccount),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
    public final void requestCalendarPermissions(){
        // WRITE_CALENDAR is added before READ_CALENDAR, which onRequestPermissionsResult depends
        // on when it checks only the first entry. When both are granted no request is made, so no
        // result callback follows.
        final ArrayList<String> requestPermissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions.add(Manifest.permission.WRITE_CALENDAR);
        }
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions.add(Manifest.permission.READ_CALENDAR);
        }
        if (!requestPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, requestPermissions.toArray(new String[0]), 0);
        }
    }
    public final void updateListSummary(SharedPreferences sharedPreferences, String key) {
        // The summary becomes the label of the current entry, and only for a non-empty stored
        // value; an empty value keeps the summary from the settings resource. The cast requires
        // key to name a ListPreference.
        final ListPreference listPreference = (ListPreference) findPreference(key);
        String listValue= sharedPreferences.getString(key, "");
        if( (listValue!=null)&&(!listValue.equals("")) ) {
            listPreference.setSummary(listPreference.getEntry());
        }
    }
    public final void updateTextSummary(SharedPreferences sharedPreferences, String key) {
        Preference preference = findPreference(key);
        // Speech_Recognizer and driveAccount show the stored text even when empty. phraseInput1
        // and phraseOutput1 fall back to the recognition hint, and the four voice-command keys
        // fall back to the command hint. Every other key, phraseInput2 and later included, shows
        // the raw text, so an empty value gives a blank summary.
        String text = sharedPreferences.getString(key, "");
        switch (key) {
            case "Speech_Recognizer":
            case "driveAccount": {
                preference.setSummary(text);
                break;
            }
            case "phraseInput1":
            case "phraseOutput1": {
                if ((text != null) && (!text.equals(""))) {
                    preference.setSummary(text);
                }
                else {
                    preference.setSummary(getString(R.string.modifyRecognitionSummary));
                }
                break;
            }
            case "turnOffMic":
            case "keyUndo":
            case "keyRedo":
            case "keyNewLine": {
                if ((text != null) && (!text.equals(""))) {
                    preference.setSummary(text);
                } else {
                    preference.setSummary(getString(R.string.voiceCommandSummary));
                }
                break;
            }
            case "keyBulletPoint":
            default: {
                preference.setSummary(text);
                break;
            }

        }
    }

    //Inner class
    public class LanguageDetailsChecker extends BroadcastReceiver {
        /**
         * Fallback language codes, replaced whole when the recognizer's answer lists its own. The
         * codes double as entry values, so the stored recognizer language is one of these codes.
         */
        public CharSequence[] supportedLanguages={"af-ZA", "az-AZ", "id-ID", "ms-MY",
                "jv-ID", "su-ID", "ca-ES", "cs-CZ", "da-DK", "de-DE", "de-BE", "de-AT",
                "de-CH", "et-EE", "en-AU", "en-CA", "en-001", "en-GH", "en-IN",
                "en-IE", "en-KE", "en-NZ", "en-NG", "en-PH", "en-SG", "en-ZA", "en-TZ",
                "en-GB", "en-US", "es-AR", "es-BO", "es-CL", "es-CO", "es-CR", "es-EC",
                "es-US", "es-SV", "es-ES", "es-GT", "es-HN", "es-MX", "es-NI", "es-PA",
                "es-PY", "es-PE", "es-PR", "es-DO", "es-UY", "es-VE", "eu-ES",
                "fil-PH", "fr-FR", "fr-BE", "fr-CA", "fr-CH", "gl-ES",
                "hr-HR", "rw-RW", "nr-ZA", "xh-ZA", "zu-ZA", "is-IS", "it-IT", "it-CH",
                "sw", "sw-TZ", "lv-LV", "lt-LT", "hu-HU", "nl-NL", "nb-NO", "uz-UZ", "pl-PL",
                "pt-BR", "pt-PT", "ro-RO", "st-ZA", "st-Latn-LS", "nso-ZA", "tn-Latn-ZA", "tn-BW",
                "sl-SI", "sk-SK", "sq-AL", "ss-SZ", "ss-Latn-ZA", "fi-FI", "sv-SE",
                "vi-VN", "ve-ZA", "tr-TR", "ts-ZA", "el-GR", "bg-BG", "ru-RU", "sr-RS", "uk-UA",
                "kk-KZ", "mk-MK", "mn-MN", "ka-GE", "hy-AM", "he-IL", "ar-IL", "ar-JO", "ar-AE",
                "ar-BH", "ar-DZ", "ar-SA", "ar-KW", "ar-MA", "ar-TN", "ar-OM", "ar-PS", "ar-QA",
                "ar-LB", "ar-EG", "fa-IR", "ur-PK", "ur-IN", "am-ET", "hi-IN", "pa-Guru-IN",
                "ta-IN", "ta-LK", "ta-SG", "ta-MY", "bn-BD", "bn-IN", "km-KH", "kn-IN",
                "mr-IN", "gu-IN", "si-LK", "te-IN", "ml-IN", "ne-NP", "lo-LA", "th-TH", "my-MM",
                "ko-KR", "cmn-Hans-CN", "cmn-Hans-HK", "cmn-Hant-TW", "yue-Hant-HK", "ja-JP" ,"en-ID","en-TH"};

        @Override
        public final void onReceive(Context context, Intent intent) {
            // getResultExtras(true) gives an empty bundle rather than null when the recognizer
            // added nothing, and the fallback list is used then.
            final Bundle results = getResultExtras(true);
            if (results.containsKey(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE)) {
                results.getString(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE);
            }

            if (results.containsKey(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES)) {
                supportedLanguages = results.getStringArrayList(
                        RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES).toArray(new CharSequence[0]);
            }

            // Entry values are the raw codes; the parallel array receives a readable label at each
            // index.
            if (supportedLanguages.length>0) {
                languageDetailsPreference.setEntryValues(supportedLanguages);
                CharSequence[] languageDetails = new CharSequence[supportedLanguages.length];
                String[] langi;
                Locale loc;
                //populate details
                for (int i = 0; i < languageDetails.length; ++i) {
                    final String languageCode=(String) supportedLanguages[i];
                    // A one-part code becomes a language-only locale. With more parts, the first
                    // and last are used and middle parts are dropped, so "pa-Guru-IN" gives
                    // Locale("pa","IN") and "sw" gives Locale("sw").
                    langi = languageCode.split("-");

                    if(langi.length==1){
                        loc=new Locale(langi[0]);
                    }
                    else {
                        loc=new Locale(langi[0], langi[langi.length - 1]);
                    }
                    // Labels use the device's default locale, so "en-GB" reads "English (United
                    // Kingdom)" on an English device; a language-only code such as "sw" has an
                    // empty country and gets empty parentheses.
                    final String fullLocalizedName=loc.getDisplayLanguage()+" ("+loc.getDisplayCountry()+")";
                    // Splitting "cmn-Hans-CN" gives Locale("cmn","CN"). The Chinese variants get
                    // fixed labels, written in Chinese, instead.
                    if(languageCode.equals("cmn-Hans-CN")){
                        languageDetails[i] = "普通话 (中国大陆)";
                    }else if(languageCode.equals("cmn-Hans-HK")){
                        languageDetails[i] = "普通話 (香港)";
                    }
                    else if(languageCode.equals("cmn-Hant-TW")){
                        languageDetails[i] = "國語 (台灣)";
                    }
                    else if (languageCode.equals("yue-Hant-HK")){
                        languageDetails[i] = "廣東話 (香港)";
                    }
                    else{
                        languageDetails[i] = fullLocalizedName;
                    }
                }
                // The summary is refreshed once the entries exist, since getEntry needs them to
                // turn the stored code into a label.
                languageDetailsPreference.setEntries(languageDetails);
                updateListSummary(getPreferenceScreen().getSharedPreferences(),
                        "recognizer_language_details");
            }
        }
    }
}
