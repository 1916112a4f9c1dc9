// Stand-in for AndroidX FragmentManager: a wrapper over the framework FragmentManager.
package androidx.fragment.app;

import android.app.Fragment;
import android.app.FragmentManager;

public final class i0_2 {
    public final FragmentManager manager;

    public i0_2(FragmentManager manager) {
        this.manager = manager;
    }

    // findFragmentByTag(tag)
    public Fragment A(String tag) {
        return manager.findFragmentByTag(tag);
    }
}
