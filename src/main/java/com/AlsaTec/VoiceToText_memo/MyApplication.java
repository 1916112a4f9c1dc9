/*
 * Holds app-wide state and helpers that activities reach through the Application object. It keeps
 * a Firebase Analytics handle created in onCreate, along with exception reporting, voice-settings
 * launching and feedback email. reportException logs a shortened exception text as an
 * ExceptionHandle event. openVoiceSettings calls it for each failed launch attempt before trying
 * the next screen. Both logging paths need onCreate to have run, since firebaseAnalytics is null
 * until then.
 */
package com.AlsaTec.VoiceToText_memo;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.AlsaTec.VoiceToText_memo.pro.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class MyApplication extends Application {
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Nothing in this class assigns it, so it stays null unless other code sets it.
     */
    public MainActivity mainActivity = null;
    public boolean notified = false;

    //// reportException
    public final void reportException(Exception e) {
        final String exceptionName = e.getClass ().getSimpleName ();
        String exceptionInfo = exceptionName + ": " + e.getMessage();
        int MaxLimit;

        // Connection, timeout and SSL exceptions get a tighter limit of 60 characters; all others
        // get 100.
        if(exceptionName.equals("ConnectException") || exceptionName.equals("SocketTimeoutException") || exceptionName.equals("SSLException")) {
            MaxLimit = 60;
        } else {
            MaxLimit = 100;
        }
        if (exceptionInfo.length() > MaxLimit) {
            // substring(0, MaxLimit - 1) keeps one character fewer than the limit. A 150-character
            // text becomes 99 characters, or 59 for a ConnectException. Text of exactly the limit
            // is left whole.
            exceptionInfo = exceptionInfo.substring(0, MaxLimit - 1);
        }
        final Bundle params = new Bundle();
        params.putString("item_name", exceptionInfo);
        firebaseAnalytics.logEvent("ExceptionHandle", params);
    }

    ////openVoiceSettings
    public final void openVoiceSettings(String target) {
        // One Intent is reused across the loop, and only its component changes per attempt.
        // NEW_TASK is needed because startActivity runs from the Application context, not an
        // activity.
        Intent i = new Intent ("android.intent.action.MAIN");
        i.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName[] comps;
        // For this target only one screen is tried; any other package gets four candidate screens,
        // tried in order.
        if(target.equals("com.google.android.tts")) {
            comps = new ComponentName[] {
                    new ComponentName(target, "com.google.android.apps.speech.tts.googletts.settings.asr.AddLanguagesActivity"),
            };
        } else {
            comps = new ComponentName[] {
                    new ComponentName(target, "com.google.android.voicesearch.greco3.languagepack.InstallActivity"),
                    new ComponentName(target, "com.google.android.apps.gsa.settingsui.VoiceSearchPreferences"),
                    new ComponentName(target, "com.google.android.voicesearch.VoiceSearchPreferences"),
                    new ComponentName(target, "com.google.android.apps.gsa.velvet.ui.settings.VoiceSearchPreferences"),
            };
        }

        // The first component that starts without throwing wins: success logs an Action event and
        // returns, while a failure is reported and the next is tried. Example: if the first two
        // throw, two ExceptionHandle events are logged and the third screen opens.
        for (ComponentName comp : comps)
        {
            try
            {
                i.setComponent (comp);
                startActivity (i);
            }
            catch (Exception e)
            {
                reportException(e);
                continue;
            }
            final Bundle params = new Bundle();
            params.putString("item_name", "offline pack download launched");
            firebaseAnalytics.logEvent("Action", params);
            return;
        }
        // Reached only when every candidate failed; it falls back to the system voice input
        // settings screen.
        Intent inIntent;
        if(target.equals("com.google.android.tts")) {
            inIntent = new Intent(Settings.ACTION_VOICE_INPUT_SETTINGS);
        } else {
            inIntent = new Intent(Settings.ACTION_VOICE_INPUT_SETTINGS);
        }
        inIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Not inside a try, so a failure to start this screen propagates to the caller.
        startActivity(inIntent);
    }


    ////sendFeedbackEmail
    public final void sendFeedbackEmail(String sharedPreferencesNow ) {

        PackageManager myPackageManager = getPackageManager();
        String Speech_Version = ""; // SpeechRecognitionEngine version
        String Speech_Recognizer = "";
        int firstFewRun = 0;

        // MainActivity.prefs can be null. In that case the recognizer field carries the marker
        // sharedPreferencesNull, the version stays empty and firstFewRun stays 0.
        if (MainActivity.prefs != null) {
            Speech_Recognizer = MainActivity.prefs.getString("Speech_Recognizer", "");

            List<PackageInfo> packages = myPackageManager.getInstalledPackages(0);

            // The first installed package whose name contains the recognizer name supplies the
            // version. With no recognizer saved the version stays empty.
            for (PackageInfo packageInfo : packages)
                if ( !Speech_Recognizer.equals("") && packageInfo.packageName.contains(Speech_Recognizer) )
                {
                    Speech_Version = packageInfo.versionName;
                    break;
                }
            // firstFewRun is stored as a string, so Integer.parseInt throws NumberFormatException
            // if it holds non-numeric text.
            firstFewRun = Integer.parseInt(MainActivity.prefs.getString("firstFewRun", "0"));
        } else {
            Speech_Recognizer = "sharedPreferencesNull";
        }

        //send e-mail
        Intent i = new Intent(Intent.ACTION_SENDTO);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps, and the recipient
        // comes from EXTRA_EMAIL.
        i.setData(Uri.parse("mailto:"));
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        i.putExtra(Intent.EXTRA_SUBJECT, "[" + getString(R.string.app_name) + " v" + getString(R.string.version_no) + "] " + getString(R.string.Suggestions) + " & " + getString(R.string.Questions));

        // The body leaves blank sections for suggestions and questions, then lists device details.
        // firstFewRun follows the device name after a space. sharedPreferencesNow and the version
        // follow the recognizer name with no separator: recognizer foo, empty sharedPreferencesNow
        // and version 1.2 give "Speech recognizer: foo1.2".
        i.putExtra(Intent.EXTRA_TEXT,
                "Hi! \r\n  " +
                        getString(R.string.Suggestions)+ ":\r\n\r\n  " +
                        getString(R.string.Questions)+ ":\r\n\r\n" +
                        "-----" +getString(R.string.debugInfo)+ ":\r\n" +
                        "Manufacturer: " + Build.MANUFACTURER + "\r\n" +
                        "Brand: " + Build.BRAND + "\r\n" +
                        "Product: " + Build.PRODUCT + "\r\n" +
                        "Model: " + Build.MODEL + "\r\n" +
                        "Device: " + Build.DEVICE +" "+ firstFewRun + "\r\n" +
                        "Hardware: " + Build.HARDWARE + "\r\n" +
                        "Android SDK version: " + Build.VERSION.SDK_INT + "\r\n" +
                        "Speech recognizer: " + Speech_Recognizer + sharedPreferencesNow +
                        Speech_Version
        );

        try {
            startActivity(i);
        } catch (ActivityNotFoundException ex) {
            // Only ActivityNotFoundException is caught, raised when no app handles mailto:; a
            // short toast reports it.
            Toast.makeText(getApplicationContext(), "There are no email clients found.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onCreate() {
        // Application.onCreate runs before any activity, so the analytics handle is set before the
        // helpers above can be reached from a screen.
        super.onCreate();

        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

    }
}
