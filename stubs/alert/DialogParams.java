// Stand-in for AppCompat's AlertController.AlertParams: what the dialog will show.
package alert;

import android.content.DialogInterface;
import android.view.View;

public class DialogParams {
    public View view;
    public CharSequence title;
    public CharSequence message;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
}
