// Stand-in for AndroidX Preference: a framework Preference with the AndroidX members the app uses.
// The click listener runs first on a click, before the preference's own dialog opens.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;

import prefs.PreferenceClickListener;

public class Preference extends android.preference.Preference {
    public final Context mContext;
    public PreferenceManager mPreferenceManager;
    public PreferenceClickListener mOnClickListener;
    public CharSequence mSummary;
    public String mKey;

    public Preference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        mKey = getKey();
        mSummary = super.getSummary();
    }

    public Preference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public Preference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.preferenceStyle);
    }

    @Override
    protected void onAttachedToHierarchy(android.preference.PreferenceManager preferenceManager) {
        mPreferenceManager = new PreferenceManager(preferenceManager);
        super.onAttachedToHierarchy(preferenceManager);
    }

    @Override
    protected void onClick() {
        // Here the listener runs inside onClick, so each subclass sets the order by where it calls
        // super, while AndroidX calls it from performClick after onClick.
        if (mOnClickListener != null) {
            mOnClickListener.onPreferenceClick(this);
        }
    }

    @Override
    public CharSequence getSummary() {
        return mSummary;
    }

    @Override
    public void setSummary(CharSequence summary) {
        if (!TextUtils.equals(summary, mSummary)) {
            mSummary = summary;
            notifyChanged();
        }
    }

    @Override
    public void notifyChanged() {
        super.notifyChanged();
    }

    @Override
    public boolean shouldPersist() {
        return super.shouldPersist();
    }

    @Override
    public String getPersistedString(String defaultReturnValue) {
        return super.getPersistedString(defaultReturnValue);
    }

    public void tryCommit(SharedPreferences.Editor editor) {
        // This stub applies on every call, while AndroidX skips applying while its manager is
        // batching edits.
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
