/*
 * Handles one Facebook native ad for FinalContentActivity. Only a successful load does anything:
 * the ad is added to fbNativeAds and insertFacebookAds is called. Error, media, click and
 * impression events are ignored.
 */
package garteto;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import kotlin.sequences.FinalContentActivity;

/** FinalContentActivity's single Facebook native ad: when it loads it is inserted into the list. */
public class FacebookNativeAdListener implements NativeAdListener {

    public final FinalContentActivity activity;

    public FacebookNativeAdListener(FinalContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The ad is appended before the insert call, so insertFacebookAds sees it in fbNativeAds.
        activity.fbNativeAds.add((NativeAd) ad);
        FinalContentActivity.insertFacebookAds(activity);
    }

    /**
     * A failed load adds nothing and starts no insert.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
