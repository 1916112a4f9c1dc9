/*
 * Shows a dialog before a rewarded ad, with a countdown in its timer view and a Cancel button.
 * onCreateDialog builds the dialog from the fragment arguments and starts an AdCountdownTimer
 * bound to this fragment, and onDestroy cancels that timer. Cancelling the dialog goes through
 * onCancel, which, when the caller has set rewardedAdHandler, logs the skip on the host
 * MainActivity and may send it a back press.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import alert.DialogParams;
import alert.MessageDialog;
import helpers.DialogBuilder;
import helpers.RewardedAdHandler;

import com.AlsaTec.VoiceToText_memo.MainActivity;
import com.AlsaTec.VoiceToText_memo.pro.R;

public class AdDialogFragment extends DialogFragment {

    public AdCountdownTimer countdownTimer;
    public RewardedAdHandler rewardedAdHandler;
    public long rewardCountdown;

    /**
     * Cancels the countdown, if the dialog started one, and clears the reference, so the timer
     * stops updating its view.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("AdDialogFragment", "onDestroy: Cancelling the timer.");
        if (countdownTimer != null) countdownTimer.cancel();
        countdownTimer = null;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final DialogBuilder builder = new DialogBuilder(getContext());
        // Every params field is set below before builder.create() runs, and the cast assumes
        // builder.params holds a DialogParams.
        final DialogParams params = (DialogParams) builder.params;
        final LayoutInflater inflater = requireActivity().getLayoutInflater();
        final View dialogLayout = inflater.inflate(R.layout.dialog_ad, null);
        params.view = dialogLayout;
        final Bundle Args = getArguments();
        // With -1 and null as defaults, title and message stay unset unless the arguments carry a
        // positive rewardAmount and a non-null rewardType.
        int rewardAmount = -1;
        String rewardType = null;
        long countdown;
        if (Args != null) {
            rewardAmount = Args.getInt("rewardAmount");
            rewardType = Args.getString("rewardType");
            countdown = Args.getLong("keyCountDown");
        } else countdown = 5;
        if (rewardAmount > 0) {
            if (rewardType != null) {
                params.title = getString(R.string.oneDay_Pro);
                params.message = getString(R.string.stRewardedIntro);
            }
        }
        params.negativeButtonText = getString(R.string.Cancel);
        // cancel() makes DialogFragment call onCancel below, which a dismiss would not.
        params.negativeButtonListener = (dialog, which) -> dialog.cancel();

        MessageDialog dialog = builder.create();
        TextView timerTextView = (TextView) dialogLayout.findViewById(R.id.timer);

        //  Initialize and start the countdown timer
        long millisInFuture = countdown * 1_000L;
        // Each onCreateDialog call replaces the stored reference, and onDestroy cancels only the
        // one held here.
        countdownTimer = new AdCountdownTimer(this, millisInFuture, timerTextView);
        countdownTimer.start();

        return dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Does nothing unless rewardedAdHandler is set. When continueOnSkip is on,
        // rewardedAdSkipped is set on the host before host.getOnBackPressedDispatcher().onBackPressed() runs.
        if (rewardedAdHandler != null) {
            Log.d("AdDialogFragment", "onCancel: Calling onCancelAd().");
            RewardedAdHandler handler = rewardedAdHandler;
            Log.d("RadsI", "The rewarded interstitial ad was skipped before it starts.");
            // The cast assumes the handler's host is a MainActivity. The event is logged whether
            // or not continueOnSkip is set.
            MainActivity host = (MainActivity) handler.host;
            host.logEvent("RadsI", "Intro canceled");
            if (handler.continueOnSkip) {
                host.rewardedAdSkipped = true;
                host.getOnBackPressedDispatcher().onBackPressed();
            }
        }
    }
}
