// Stand-in for AppCompat's AlertDialog.Builder: collects the params, create() builds the framework
// AlertDialog from them.
package helpers;

import android.content.Context;
import android.content.DialogInterface;

import alert.DialogParams;
import alert.MessageDialog;

public class DialogBuilder {
    public final Context context;
    public final DialogParams params = new DialogParams();

    public DialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Only title, message, view and negative button are applied here; AppCompat's create also
     * applies the other buttons, items, cancelable flag and listeners.
     */
    public MessageDialog create() {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setTitle(params.title);
        dialog.setMessage(params.message);
        dialog.setView(params.view);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeButtonText, params.negativeButtonListener);
        return dialog;
    }
}
