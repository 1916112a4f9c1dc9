package app.ui;

import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.AlsaTec.VoiceToText_memo.MainActivity;
import com.AlsaTec.VoiceToText_memo.pro.R;
import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.hm;
import com.google.android.gms.internal.ads.mi0;

// Full screen content callback for the activity's ads (kind 0 and 1)
// and for the mediation listener of an ad view adapter (kind 2)
public final class AdFullScreenCallback extends FullScreenContentCallback {

    /**
     * 2 for the mediation listener; the activity constructor must pass 0 or 1, since the default
     * branches cast the target to the listener type.
     */
    public final int kind;
    public final Object target;

    public AdFullScreenCallback(AbstractAdViewAdapter adapter, MediationInterstitialListener listener) {
        this.kind = 2;
        this.target = listener;
    } // Ctor for the mediation listener

    public AdFullScreenCallback(MainActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    } // Ctor for the activity's ads

    @Override
    public void onAdDismissedFullScreenContent() {
        switch (this.kind){
            case 0 -> { // interstitial ad dismissed
                MainActivity activity = (MainActivity)target;
                // The shown interstitial is dropped so the same ad object is not used again after
                // dismissal.
                activity.interstitialAd = null;
                Log.d("Rads", "onAdDismissedFullScreenContent");
                int rewardedProDays = MainActivity.prefs.getInt("kRewardedProDays", 0);
                if (MainActivity.radsFreeActive) {
                    // With 3 stored rewarded days the toast reads the oneDay_Pro text followed by
                    // " x 3"; the count is 0 when the key is unset.
                    String message = activity.getString(R.string.oneDay_Pro) + " x " + rewardedProDays;
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                }
            } // End case 0

            case 1 -> { // rewarded ad dismissed
                MainActivity activity = (MainActivity)target;
                // The rewarded ad is likewise dropped once dismissed.
                activity.rewardedAd = null;
                Log.d("RadsI", "onAdDismissedFullScreenContent");
                int rewardedProDays = MainActivity.prefs.getInt("kRewardedProDays", 0);
                if(MainActivity.radsFreeActive) {
                    String message = activity.getString(R.string.oneDay_Pro) + " x " + rewardedProDays;
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                }
            } // End case 1

            default -> { // forward the close to the mediation listener
                mi0 base = (mi0) target;
                base.getClass();
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                w3.h_2.d("Adapter called onAdClosed.");
                // A RemoteException from the listener is logged and not rethrown, so this callback
                // always returns normally.
                try {
                    ((hm) base.b).zzf();
                } catch (RemoteException remoteException) {
                    w3.h_2.k("#007 Could not call remote method.", remoteException);
                }
            } // End default
        } // end all ADs kind Switch
    } // END a() DISMISSED

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.kind) {
            case 0 -> {
                Log.d("Rads", "onAdFailedToShowFullScreenContent");
                MainActivity activity = (MainActivity)target;
                // Only interstitial failures go to logEvent with the error text; both kinds clear
                // the ad so a failed one is not shown again.
                String eMsg = "onAdFailedToShow: " + adError.c;
                activity.logEvent("Rads", eMsg);
                activity.interstitialAd = null;
            } // End case 0
            case 1 -> {
                Log.d("RadsI", "onAdFailedToShowFullScreenContent: " + adError.c);
                MainActivity activity = (MainActivity)target;
                activity.rewardedAd = null;
            } // End case 1
            default -> {
                // nothing to do for the mediation listener
            } // End default
        } // END switch
    } // END c(adError)

    @Override
    public void onAdShowedFullScreenContent() {
        switch (this.kind) {
            case 0 -> {
                Log.d("Rads", "onAdShowedFullScreenContent");
                MainActivity activity = (MainActivity)target;
                activity.logEvent("Rads", "Showed");
            } // End case 0
            case 1 -> {
                Log.d("RadsI", "onAdShowedFullScreenContent");
                MainActivity activity = (MainActivity)target;
                activity.logEvent("RadsI", "Showed");
            } // End case 1
            default -> { // forward the open to the mediation listener
                mi0 base = (mi0) target;
                base.getClass();
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                w3.h_2.d("Adapter called onAdOpened.");
                // Same handling as the close: the open is forwarded and a RemoteException is only
                // logged.
                try {
                    ((hm) base.b).zzp();
                } catch (RemoteException remoteException) {
                    w3.h_2.k("#007 Could not call remote method.", remoteException);
                }
            } // End default
        } // END switch
    } // End e()

} // end AdFullScreenCallback()
