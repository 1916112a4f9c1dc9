// Stand-in for AndroidX Preference: a framework Preference with the shrunk member names the app uses.
// The click listener runs first on a click, before the preference's own dialog opens.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.preference.PreferenceManager;
import prefs.PreferenceClickListener;

public class Preference extends android.preference.Preference {
    // mContext
    public final Context a;
    // mPreferenceManager
    public PreferenceManager b;
    // mOnClickListener
    public PreferenceClickListener e;
    // mSummary
    public CharSequence q;
    // mKey
    public String B;

    public Preference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        a = context;
        B = getKey();
        q = super.getSummary();
    }

    public Preference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public Preference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.preferenceStyle);
    }

    @Override
    protected void onAttachedToHierarchy(android.preference.PreferenceManager preferenceManager) {
        b = new PreferenceManager(preferenceManager);
        super.onAttachedToHierarchy(preferenceManager);
    }

    @Override
    protected void onClick() {
        if (e != null) {
            e.onPreferenceClick(this);
        }
    }

    @Override
    public CharSequence getSummary() {
        return q;
    }

    @Override
    public void setSummary(CharSequence summary) {
        x(summary);
    }

    // setSummary(summary)
    public void x(CharSequence summary) {
        if (!TextUtils.equals(summary, q)) {
            q = summary;
            h();
        }
    }

    // setEnabled(enabled)
    public void v(boolean enabled) {
        setEnabled(enabled);
    }

    // notifyChanged()
    public void h() {
        notifyChanged();
    }

    // shouldPersist()
    public boolean z() {
        return shouldPersist();
    }

    // getPersistedString(defaultReturnValue)
    public String d(String defaultReturnValue) {
        return getPersistedString(defaultReturnValue);
    }

    // tryCommit(editor)
    public void A(SharedPreferences.Editor editor) {
        editor.apply();
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        s(defaultValue, restorePersistedValue);
    }

    // onSetInitialValue(defaultValue, restorePersistedValue)
    public void s(Object defaultValue, boolean restorePersistedValue) {
    }
}
