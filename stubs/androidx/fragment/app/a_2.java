// Stand-in for AndroidX BackStackRecord (a FragmentTransaction): a wrapper over a framework transaction.
package androidx.fragment.app;

import android.app.Fragment;
import android.app.FragmentTransaction;

public final class a_2 {
    public final FragmentTransaction transaction;

    public a_2(i0_2 fragmentManager) {
        transaction = fragmentManager.manager.beginTransaction();
    }

    // doAddOp(containerViewId, fragment, tag, opcmd); opcmd 1 = add
    public void e(int containerViewId, Fragment fragment, String tag, int opcmd) {
        transaction.add(containerViewId, fragment, tag);
    }

    // commitInternal(allowStateLoss)
    public int d(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
