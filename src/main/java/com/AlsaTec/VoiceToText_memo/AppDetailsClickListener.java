/*
 * When its preference is clicked, opens the system app-details screen for the package named in the
 * Speech_Recognizer preference. It then records an ActionSetting analytics event whose item_name
 * is Speech_Recognizer click. The fragment is used only to start the activity. The preferences and
 * the application come from SettingsActivity statics.
 */
package com.AlsaTec.VoiceToText_memo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.preference.Preference;

import com.google.android.gms.internal.measurement.i6_2;
import com.google.android.gms.internal.measurement.v6_2;

public final class AppDetailsClickListener implements prefs.PreferenceClickListener {
    
    public final SettingsActivity.PrefsFragMain prefsFragMain;

    public AppDetailsClickListener(SettingsActivity.PrefsFragMain prefsFragMain) {
        this.prefsFragMain = prefsFragMain;
    }
    
    @Override
    public final void onPreferenceClick(Preference preference) {
        // Uri.fromParts builds a package: scheme URI, which is the form
        // ACTION_APPLICATION_DETAILS_SETTINGS reads from the intent data.
        Uri packageUri = Uri.fromParts("package", SettingsActivity.sharedPreferences.getString("Speech_Recognizer", ""), null);
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(packageUri);
        prefsFragMain.startActivity(intent);
        // Log the click as an analytics event
        MyApplication application = SettingsActivity.application;
        Bundle bundle = new Bundle();
        bundle.putString("item_name", "Speech_Recognizer click");
        v6_2 measurement = application.firebaseAnalytics.a;
        measurement.c(new i6_2(measurement, null, "ActionSetting", bundle, false));
    }

}
