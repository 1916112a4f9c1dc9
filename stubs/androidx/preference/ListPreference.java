// Stand-in for AndroidX ListPreference: a single-choice dialog over entries/entryValues that
// persists the chosen value as a String.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class ListPreference extends DialogPreference {
    // mEntries
    public CharSequence[] j0;
    // mEntryValues
    public CharSequence[] k0;
    public String value;

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries, android.R.attr.entryValues});
        j0 = a.getTextArray(0);
        k0 = a.getTextArray(1);
        a.recycle();
    }

    // setEntries(entries)
    public void D(CharSequence[] entries) {
        j0 = entries;
    }

    // getEntry(): the entry of the current value, or null
    public CharSequence C() {
        int index = indexOf(value);
        return index >= 0 && j0 != null && index < j0.length ? j0[index] : null;
    }

    public void setValue(String newValue) {
        value = newValue;
        persistString(newValue);
        notifyChanged();
    }

    private int indexOf(String v) {
        if (v != null && k0 != null) {
            for (int i = k0.length - 1; i >= 0; i--) {
                if (v.contentEquals(k0[i])) {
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
        new AlertDialog.Builder(a)
                .setTitle(d0)
                .setSingleChoiceItems(j0, indexOf(value), (dialog, which) -> {
                    String newValue = k0[which].toString();
                    if (callChangeListener(newValue)) {
                        setValue(newValue);
                    }
                    dialog.dismiss();
                })
                .setNegativeButton(h0, null)
                .show();
    }
}
