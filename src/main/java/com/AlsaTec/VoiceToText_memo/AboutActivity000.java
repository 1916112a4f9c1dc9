/*
 * Builds an about screen on the framework PreferenceActivity. It applies the saved UI language,
 * loads the about preferences, then appends three footer views below the list: a bold help title,
 * a clickable referFB link and the help text. It also attaches the emailUs click handler. It
 * registers for shared-preference changes in onResume and unregisters in onPause, so it listens
 * only while resumed.
 */
package com.AlsaTec.VoiceToText_memo;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.widget.ListView;
import android.widget.TextView;

import com.AlsaTec.VoiceToText_memo.pro.R;

import java.util.Locale;
import java.util.Objects;

import app.ui.PrefClickListener;

public class AboutActivity000 extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    public MyApplication app;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Reads the default preferences through the framework PreferenceManager, with the same key
        // and the same value rules as AboutActivity.
        String applicationUILanguage = PreferenceManager.getDefaultSharedPreferences(this).getString("list_UI_language", "");
        if (!applicationUILanguage.equals("")) {
            Resources res = getResources();
            Locale locale;
            if (applicationUILanguage.equals("-")) {
                locale = Resources.getSystem().getConfiguration().locale;
            } else if (applicationUILanguage.equals("zh-TW")) {
                locale = new Locale("zh", "TW");
            } else {
                //for zh-CN, ko, ko-KR, ...
                locale = Locale.forLanguageTag(applicationUILanguage);
            }

            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.setLocale(locale);
            res.updateConfiguration(conf, dm);
        }

        // The locale is updated before super.onCreate and addPreferencesFromResource, so the
        // preference titles load in the chosen language.
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.about);

        ListView lvAbout = getListView();

        /// Add Help footer
        TextView helpTitle = new TextView(this);
        helpTitle.setTypeface(Typeface.DEFAULT_BOLD);
        helpTitle.setTextSize(16f);
        helpTitle.setText(getString(R.string.help));
        helpTitle.setPadding(48,0,0,0);
        // Footers show in the order they are added: title, link, then help text. The 48 pixels of
        // left padding on each lines them up.
        lvAbout.addFooterView(helpTitle);

        /// Set up referFB
        final Uri website = Uri.parse("https://social.example/pg/SampleTeam/posts/?ref=page_internal");

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        TextView referFB = new TextView(this);
        referFB.setClickable(true);
        referFB.setMovementMethod(LinkMovementMethod.getInstance());
        referFB.setText(Html.fromHtml("-"+ getString(R.string.referFB)+"<a href='"+ website +"'>"+" "+getString(R.string.website)+"</a>"));
        referFB.setPadding(48,0,0,0);
        lvAbout.addFooterView(referFB);

        TextView help = new TextView(this);
        // The help body is the scoped-storage text followed by the help content, ending in a CRLF.
        help.setText(getString(R.string.stProScopedStorage) + getString(R.string.help_content)+"\r\n");
        help.setPadding(48,0,0,0);
        lvAbout.addFooterView(help);

        // Assigned only after the views are built, so app is still null during the earlier steps
        // of onCreate.
        app = (MyApplication) getApplicationContext() ;
        // findPreference returns null when no preference has the key emailUs, and this call would
        // then throw NullPointerException.
        findPreference("emailUs").setOnPreferenceClickListener(new PrefClickListener(this,11));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with registration in onResume, so the listener is held only while the activity is
        // resumed and is never registered twice.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Throws NullPointerException for a null key; any other change passes through with no
        // effect.
        Objects.requireNonNull(key);
    }
}
