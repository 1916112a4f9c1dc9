// Stand-in for AndroidX DialogPreference: a preference whose click opens a dialog through its
// fragment's onDisplayPreferenceDialog (androidx.preference.PreferenceFragmentCompat).
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public class DialogPreference extends Preference {
    public CharSequence mDialogTitle;
    public CharSequence mPositiveButtonText;
    public CharSequence mNegativeButtonText;

    public DialogPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The dialogTitle and button-text XML attributes are ignored here, while AndroidX reads
        // them and falls back to the title only when dialogTitle is absent.
        mDialogTitle = getTitle();
        mPositiveButtonText = context.getString(android.R.string.ok);
        mNegativeButtonText = context.getString(android.R.string.cancel);
    }

    public DialogPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.dialogPreferenceStyle, 0);
    }

    // shows this preference's own dialog (list or text); a plain DialogPreference has none
    public void showDialog() {
    }
}
