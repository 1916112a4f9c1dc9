/*
 * Runs as a single JUnit test rather than a set of checks: it resolves an activity, brings it up
 * under Robolectric's native graphics, prints the visible texts of its view tree and renders the
 * decor view into a PNG. Both the text walk and the picture use the same decor view, taken after
 * the main looper has been drained.
 */
package launch;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app the way Android would (the host's part, no more): it sends the manifest's launcher
 * intent, or the intent named by -Dactivity=<class>, lets the activity create, start and resume,
 * prints the texts on the screen and saves a picture of it to target/screen.png.
 * Run: mvn -q test -Dtest=StartApp [-Dactivity=com.AlsaTec.VoiceToText_memo.SettingsActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // An empty default means the launcher activity is used.
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Resolved from the manifest. get(0) throws IndexOutOfBoundsException when there is no
            // launcher activity, and with several matches the first is used.
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
            name = found.get(0).activityInfo.name;
        } else {
            // A named activity gets a bare intent with only the component set.
            intent = new Intent();
        }
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
        // Class.forName throws ClassNotFoundException for a wrong name, and asSubclass throws
        // ClassCastException for a class that is not an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen of " + name + ":");
        printTexts(root);
        // A fixed 1080×1920 pixel layout, so the picture's size does not depend on the emulated
        // device.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; FileOutputStream throws if target/ does not exist.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden or gone view skips its whole subtree, depth-first in child order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
