// Stand-in for the activity's OnBackPressedCallback (a merged AndroidX class built as (activity, kind)):
// handling back returns from an opened sub-screen (fragment back stack), else finishes the activity.
package androidx.fragment.app;

import android.app.Activity;

public final class a0_2 {
    public final Activity activity;
    public final int kind;
    public boolean enabled = true;

    public a0_2(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void handleOnBackPressed() {
        if (activity.getFragmentManager().getBackStackEntryCount() > 0) {
            activity.getFragmentManager().popBackStack();
            return;
        }
        activity.finish();
    }
}
