// Stand-in for AndroidX PreferenceDialogFragmentCompat: a dialog fragment that shows its target
// preference's dialog (title, OK/Cancel, the view from a0) and reports on dismissal whether OK closed it.
package m1;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.n_2;
import androidx.preference.DialogPreference;

public abstract class q_2 extends n_2 implements DialogInterface.OnClickListener {
    private int whichButtonClicked;

    // onCreateDialogView(context)
    public View a0(Context context) {
        return null;
    }

    // onBindDialogView(view)
    public void Z(View view) {
    }

    // onDialogClosed(positiveResult)
    public abstract void b0(boolean positiveResult);

    @Override
    public Dialog W() {
        DialogPreference preference = ((s_2) getTargetFragment()).W(f.getString("key"));
        whichButtonClicked = DialogInterface.BUTTON_NEGATIVE;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(preference.d0)
                .setPositiveButton(preference.g0, this)
                .setNegativeButton(preference.h0, this);
        View view = a0(getActivity());
        if (view != null) {
            Z(view);
            builder.setView(view);
        }
        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        whichButtonClicked = which;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        b0(whichButtonClicked == DialogInterface.BUTTON_POSITIVE);
    }
}
