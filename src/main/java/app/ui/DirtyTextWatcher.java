/*
 * Marks the activity as needing a backup whenever the watched text changes, by setting needsBackup
 * in every onTextChanged call. The before and after callbacks do nothing, and the flag is never
 * cleared here.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.AlsaTec.VoiceToText_memo.MainActivity;

public final class DirtyTextWatcher implements TextWatcher {
    public final MainActivity activity;

    public DirtyTextWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.needsBackup = true;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
