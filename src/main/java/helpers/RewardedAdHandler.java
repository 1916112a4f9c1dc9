/*
 * Plain data holder with two public, mutable fields and no methods; the defaults are null and
 * false.
 */
package helpers;

/**
 * Set on AdDialogFragment by the activity that shows the rewarded-ad intro. host is that activity;
 * continueOnSkip says whether skipping the intro goes on with the pending back/exit flow.
 */
public class RewardedAdHandler {
    public Object host;
    public boolean continueOnSkip;
}
