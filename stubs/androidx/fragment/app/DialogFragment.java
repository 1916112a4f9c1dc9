// Stand-in for AndroidX DialogFragment: the framework DialogFragment, with the AndroidX calls the app
// makes that the framework class lacks.
package androidx.fragment.app;

import android.app.Activity;

public class DialogFragment extends android.app.DialogFragment {
    public Activity requireActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public void show(FragmentManager manager, String tag) {
        show(manager.manager, tag);
    }
}
