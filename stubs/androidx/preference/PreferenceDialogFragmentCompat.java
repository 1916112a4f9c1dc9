// Stand-in for AndroidX PreferenceDialogFragmentCompat: a dialog fragment that shows its target
// preference's dialog (title, OK/Cancel, the view from onCreateDialogView) and reports on dismissal
// whether OK closed it.
package androidx.preference;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

public abstract class PreferenceDialogFragmentCompat extends DialogFragment implements DialogInterface.OnClickListener {
    private int whichButtonClicked;

    public View onCreateDialogView(Context context) {
        // This stub always gives null, while AndroidX inflates the preference's dialog layout when
        // one is set, so subclasses must build their own view.
        return null;
    }

    /**
     * AndroidX fills the layout's message view here, while this stub binds nothing.
     */
    public void onBindDialogView(View view) {
    }

    public abstract void onDialogClosed(boolean positiveResult);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogPreference preference = ((PreferenceFragmentCompat) getTargetFragment()).W(getArguments().getString("key"));
        whichButtonClicked = DialogInterface.BUTTON_NEGATIVE;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(preference.mDialogTitle)
                .setPositiveButton(preference.mPositiveButtonText, this)
                .setNegativeButton(preference.mNegativeButtonText, this);
        View view = onCreateDialogView(getActivity());
        if (view != null) {
            onBindDialogView(view);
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
        onDialogClosed(whichButtonClicked == DialogInterface.BUTTON_POSITIVE);
    }
}
