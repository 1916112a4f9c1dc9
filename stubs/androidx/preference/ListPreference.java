// Stand-in for AndroidX ListPreference: a single-choice dialog over entries/entryValues that
// persists the chosen value as a String.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class ListPreference extends DialogPreference {
    public CharSequence[] mEntries;
    public CharSequence[] mEntryValues;
    public String value;

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries, android.R.attr.entryValues});
        mEntries = a.getTextArray(0);
        mEntryValues = a.getTextArray(1);
        a.recycle();
    }

    public void setEntries(CharSequence[] entries) {
        mEntries = entries;
    }

    // the entry of the current value, or null
    public CharSequence getEntry() {
        int index = indexOf(value);
        return index >= 0 && mEntries != null && index < mEntries.length ? mEntries[index] : null;
    }

    public void setValue(String newValue) {
        // This stub persists and notifies on every call, even when the value is unchanged, while
        // AndroidX skips both when the value is already set and equal.
        value = newValue;
        persistString(newValue);
        notifyChanged();
    }

    private int indexOf(String v) {
        if (v != null && mEntryValues != null) {
            for (int i = mEntryValues.length - 1; i >= 0; i--) {
                if (v.contentEquals(mEntryValues[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    public void s(Object defaultValue, boolean restorePersistedValue) {
        setValue(restorePersistedValue ? getPersistedString(value) : (String) defaultValue);
    }

    @Override
    public void showDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle(mDialogTitle)
                .setSingleChoiceItems(mEntries, indexOf(value), (dialog, which) -> {
                    String newValue = mEntryValues[which].toString();
                    if (callChangeListener(newValue)) {
                        setValue(newValue);
                    }
                    dialog.dismiss();
                })
                .setNegativeButton(mNegativeButtonText, null)
                .show();
    }
}
