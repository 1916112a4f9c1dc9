/*
 * One click listener whose mode chooses both the action and the class that target is cast to. Each
 * mode must therefore be paired with a target of the matching type, or the cast throws.
 */
package click;

import android.view.View;

import androidx.fragment.app.a0_2;

import com.AlsaTec.VoiceToText_memo.AboutActivity;

/**
 * Click listener of the About screen, with the branch chosen by mode: 5 runs the back callback
 * (toolbar back arrow), 6 opens the feedback email ("Email Us" button).
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ViewClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Any other mode ignores the click.
        switch (mode) {
            case 5:
                ((a0_2) target).handleOnBackPressed();
                break;
            case 6:
                ((AboutActivity) target).app.sendFeedbackEmail(" ");
                break;
        }
    }
}
