// Stand-in for Google Mobile Ads MediationInterstitialListener.
package y3;

public interface j_2 {
}
