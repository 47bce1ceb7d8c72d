/*
 * Stand-in for Google Mobile Ads' UnifiedNativeAd. The stand-in network loads none; the fields hold
 * what an ad would carry.
 */
package garteto;

public class UnifiedAd extends NativeAdContent {
    public String headline, body, callToAction, price, store, advertiser;
    public NativeAdContent.AdImage icon;
    public Double starRating;

    /** Stand-in for UnifiedNativeAd.OnUnifiedNativeAdLoadedListener. */
    public interface OnLoadedListener {
        void onUnifiedAdLoaded(UnifiedAd ad);
    }

    public String getHeadline() { return headline; }
    public String getBody() { return body; }
    public String getCallToAction() { return callToAction; }
    public NativeAdContent.AdImage getIcon() { return icon; }
    public String getPrice() { return price; }
    public String getStore() { return store; }
    public Double getStarRating() { return starRating; }
    public String getAdvertiser() { return advertiser; }
}
