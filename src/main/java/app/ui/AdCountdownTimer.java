/*
 * Runs the seconds display of an AdDialogFragment intro and, when the time is up, closes the intro
 * and hands over to the hosting MainActivity's rewarded ad.
 */
package app.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.AlsaTec.VoiceToText_memo.MainActivity;

/**
 * Counts down the rewarded-ad intro: each second shows the seconds left in the timer view, and at
 * the end the intro closes and the rewarded ad is shown.
 */
public class AdCountdownTimer extends CountDownTimer {
    public final AdDialogFragment fragment;
    public final TextView timer;

    public AdCountdownTimer(AdDialogFragment fragment, long millisInFuture, TextView timer) {
        // Ticks every 1000 ms, which matches the one-second steps shown by onTick.
        super(millisInFuture, 1000);
        this.fragment = fragment;
        this.timer = timer;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounded up, so a 5 s countdown shows 5, 4, 3, 2, 1.
        timer.setText(String.valueOf((millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        // Allowing state loss means the dismiss does not throw when the countdown ends after the
        // activity has saved its state.
        fragment.dismissAllowingStateLoss();
        // Without a handler the intro only closes; the host is cast to MainActivity, so it must be
        // one.
        if (fragment.rewardedAdHandler != null) {
            ((MainActivity) fragment.rewardedAdHandler.host).showRewardedAd();
        }
    }
}
