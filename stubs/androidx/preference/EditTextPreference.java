// Stand-in for AndroidX EditTextPreference: a text dialog that persists its text as a String.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Shows its own AlertDialog around an EditText, where AndroidX opens a preference dialog fragment,
 * and setText skips the dependents notice AndroidX sends when blocking changes.
 */
public class EditTextPreference extends DialogPreference {
    public String text;

    public EditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextPreferenceStyle, 0);
    }

    public void setText(String newText) {
        text = newText;
        persistString(newText);
        notifyChanged();
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    public void s(Object defaultValue, boolean restorePersistedValue) {
        setText(restorePersistedValue ? getPersistedString(text) : (String) defaultValue);
    }

    @Override
    public void showDialog() {
        EditText editText = new EditText(mContext);
        editText.setText(text);
        new AlertDialog.Builder(mContext)
                .setTitle(mDialogTitle)
                .setView(editText)
                .setPositiveButton(mPositiveButtonText, (dialog, which) -> {
                    String newText = editText.getText().toString();
                    if (callChangeListener(newText)) {
                        setText(newText);
                    }
                })
                .setNegativeButton(mNegativeButtonText, null)
                .show();
    }
}
