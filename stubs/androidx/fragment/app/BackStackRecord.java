// Stand-in for AndroidX BackStackRecord (a FragmentTransaction): a wrapper over a framework transaction.
package androidx.fragment.app;

import android.app.Fragment;
import android.app.FragmentTransaction;

public final class BackStackRecord {
    public final FragmentTransaction transaction;

    public BackStackRecord(FragmentManager fragmentManager) {
        transaction = fragmentManager.manager.beginTransaction();
    }

    // opcmd 1 = add
    public void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        // This stub ignores opcmd and always adds, while AndroidX records the given op, such as
        // replace.
        transaction.add(containerViewId, fragment, tag);
    }

    public int commitInternal(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
