// Stand-in for AndroidX OnBackPressedDispatcher: the newest enabled callback handles back,
// otherwise the activity's own back handling runs.
package androidx.activity;

import androidx.fragment.app.a0_2;

import java.util.ArrayList;

public final class OnBackPressedDispatcher {
    private final Runnable fallback;
    private final ArrayList<a0_2> callbacks = new ArrayList<>();

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    /**
     * The owner is ignored and callbacks are never removed, whereas AndroidX runs a callback only
     * while its owner is started and drops it on destroy.
     */
    public void addCallback(Object owner, a0_2 callback) {
        callbacks.add(callback);
    }

    public void onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            a0_2 callback = callbacks.get(i);
            if (callback.enabled) {
                callback.handleOnBackPressed();
                return;
            }
        }
        fallback.run();
    }
}
