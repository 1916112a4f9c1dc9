// Stand-in for AppCompat's AlertDialog: the framework AlertDialog.
package alert;

import android.app.AlertDialog;
import android.content.Context;

public class MessageDialog extends AlertDialog {
    public MessageDialog(Context context) {
        super(context);
    }
}
