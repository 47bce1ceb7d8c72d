/* Stand-in for Google Mobile Ads' AdListener: the ad's lifecycle callbacks. */
package garteto;

public abstract class AdLoadListener {
    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
