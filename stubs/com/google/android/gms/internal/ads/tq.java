// Stand-in for a Google Mobile Ads full-screen rewarded ad (shrunk name). Nothing loads one: only a
// test's own code makes one. Showing it reports showed and keeps the reward listener; only a test's
// own call earns the reward (listener.a) or dismisses the ad (c.a.onAdDismissedFullScreenContent()).
package com.google.android.gms.internal.ads;

import android.app.Activity;

public class tq {
    // c.a = the FullScreenContentCallback
    public final Callbacks c = new Callbacks();
    // the reward listener handed to the last show
    public cv listener;

    // show(activity, rewardListener)
    public void b(Activity activity, cv listener) {
        this.listener = listener;
        // Fires only the showed callback, inside show itself; the library also reports an
        // impression.
        if (c.a != null) {
            c.a.onAdShowedFullScreenContent();
        }
    }

    public static class Callbacks {
        public com.google.android.gms.ads.FullScreenContentCallback a;
    }
}
