/*
 * Smoke tests that start each screen from a plain intent and check that its main view or a known
 * preference is present and shown. All tests share start(), which builds the activity through
 * create, start, resume and visible. It then drains the main looper so that posted work has run
 * before the assertions.
 */
package com.AlsaTec.VoiceToText_memo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceActivity;
import android.view.View;
import android.webkit.WebView;

import com.AlsaTec.VoiceToText_memo.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Each screen starts from its intent and shows its layout or preference screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Generic over the activity type so each test gets back the concrete class and can read its
     * fields without a cast.
     */
    private static <T extends Activity> T start(Class<T> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // setup() alone can leave tasks posted to the main looper unrun; idling runs them so views
        // filled in later are in place.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void mainActivityShowsTheNoteEditor() {
        MainActivity activity = start(MainActivity.class);
        assertNotNull(activity.noteEditor);
        // isShown also needs every ancestor to be visible and attached, so this catches a hidden
        // container, not only a missing field.
        assertTrue(activity.noteEditor.isShown());
    }

    @Test
    public void settingsActivityShowsThePreferenceScreen() {
        SettingsActivity activity = start(SettingsActivity.class);
        View container = activity.findViewById(R.id.settings_container);
        assertTrue(container.isShown());
    }

    @Test
    public void settingsActivity000ShowsThePreferences() {
        PreferenceActivity activity = start(SettingsActivity000.class);
        assertNotNull(activity.findPreference("Speech_Recognizer"));
        // A nonzero adapter count shows that the preferences were bound to the list, not merely
        // inflated.
        assertTrue(activity.getListView().getAdapter().getCount() > 0);
    }

    @Test
    public void aboutActivityShowsItsLayout() {
        AboutActivity activity = start(AboutActivity.class);
        assertTrue(activity.findViewById(R.id.btnEmailUs).isShown());
    }

    @Test
    public void aboutActivity000ShowsEmailUs() {
        PreferenceActivity activity = start(AboutActivity000.class);
        assertNotNull(activity.findPreference("emailUs"));
    }

    @Test
    public void printDialogActivityShowsItsPage() {
        PrintDialogActivity activity = start(PrintDialogActivity.class);
        // Checks the view's type as well as its presence, since the print test reads the page
        // through this WebView.
        assertTrue(activity.findViewById(R.id.webview) instanceof WebView);
    }
}
