/*
 * Shows the about screen. It first applies the UI language saved under list_UI_language to this
 * activity's resources, then inflates the layout. One back callback serves both the system back
 * dispatcher and the toolbar's navigation icon. The referFB text becomes a clickable HTML link,
 * and the email button gets its handler. The locale is changed before setContentView so that the
 * inflated views and later getString calls use it.
 */
package com.AlsaTec.VoiceToText_memo;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.a0_2;
import androidx.preference.PreferenceManager;

import com.AlsaTec.VoiceToText_memo.pro.R;

import java.util.Locale;
import java.util.Objects;

import click.ViewClickListener;

public class AboutActivity extends AppCompatActivity {
    /**
     * Set from getApplication() in onCreate and null until then. The cast throws
     * ClassCastException if the application object is not a MyApplication.
     */
    public MyApplication app;
    @Override
    public final void onCreate(Bundle bundle) {
        Log.d("AboutActivity", "onCreate");
        app = (MyApplication) getApplication();
        // An empty value keeps the current locale; "-" selects the system locale; anything else is
        // read as a language tag, so "zh-CN" keeps its region.
        String applicationUILanguage = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), Context.MODE_PRIVATE).getString("list_UI_language", "");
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
            // updateConfiguration changes these Resources in place, so the getString calls further
            // down already return text in the chosen locale.
            res.updateConfiguration(conf, dm);
        }
        // Called before super.onCreate, so the window draws behind the system bars from the first
        // frame.
        EdgeToEdge.enable(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_about);
        a0_2 backCallback = new a0_2(this, 1);
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        ActionBar actionBar = getSupportActionBar();
        // Throws NullPointerException at once if getSupportActionBar() returns null.
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarAbout);
        // The navigation icon reuses backCallback, so tapping it and pressing system back go
        // through the same object.
        toolbar.setNavigationOnClickListener(new ViewClickListener(backCallback, 5));

        ////// referFB

        Uri website = Uri.parse("https://social.example/SampleTeam/");
        TextView referFB = (TextView) findViewById(R.id.referFB);
        referFB.setClickable(true);
        referFB.setMovementMethod(LinkMovementMethod.getInstance());
        // The HTML is a leading dash and the referFB string, then an anchor whose label is a space
        // plus the website string. The LinkMovementMethod set above makes that anchor tappable.
        referFB.setText(Html.fromHtml("-"+ getString(R.string.referFB)+"<a href='"+ website +"'>"+" "+getString(R.string.website)+"</a>"));

        // Help
        final TextView textView = (TextView) findViewById(R.id.help_content);
        textView.setMovementMethod(new ScrollingMovementMethod());
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // EmailUs button Click
        Button btnEmailUs = (Button) findViewById(R.id.btnEmailUs);
        // The same ViewClickListener class as on the toolbar, given the activity and 6 instead of
        // the back callback and 5.
        btnEmailUs.setOnClickListener(new ViewClickListener(this, 6));
    }
}
