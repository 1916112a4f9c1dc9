// Stand-in for AndroidX FragmentManager: a wrapper over the framework FragmentManager.
package androidx.fragment.app;

import android.app.Fragment;

public final class FragmentManager {
    public final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public Fragment findFragmentByTag(String tag) {
        return manager.findFragmentByTag(tag);
    }
}
