// Stand-in for AndroidX DialogFragment: the framework DialogFragment with the shrunk member names
// the app calls and overrides.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

public class n_2 extends DialogFragment {
    // mCalled
    public boolean T;
    // mArguments
    public Bundle f;
    // mShowsDialog
    public boolean q0 = true;

    // onCreateDialog(): with q0 cleared the fragment shows no dialog
    public Dialog W() {
        return super.onCreateDialog(f);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = W();
        if (!q0) {
            setShowsDialog(false);
        }
        return dialog;
    }

    // onAttach(Activity)
    public void x(Activity activity) {
        T = true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        f = getArguments();
        x(activity);
    }

    // onDestroy()
    public void B() {
        T = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        B();
    }

    // onSaveInstanceState(outState)
    public void I(Bundle outState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        I(outState);
    }

    // getContext()
    public Context k() {
        return getContext();
    }

    // requireActivity()
    public Activity P() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    // getString(resId)
    public String p(int resId) {
        return getString(resId);
    }

    // setArguments(args)
    public void T(Bundle args) {
        setArguments(args);
        f = args;
    }

    // setTargetFragment(fragment, 0)
    public void U(Fragment fragment) {
        setTargetFragment(fragment, 0);
    }

    // show(manager, tag)
    public void X(i0_2 manager, String tag) {
        show(manager.manager, tag);
    }
}
