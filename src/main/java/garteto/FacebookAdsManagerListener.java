/*
 * Handles the Facebook native ads manager callbacks for FinalContentActivity. When ads load, each
 * unique ad is moved from the manager into the activity's fbNativeAds list and the activity is
 * asked to insert them. Load errors are ignored, so nothing is added then.
 */
package garteto;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

import kotlin.sequences.FinalContentActivity;

/** FinalContentActivity's Facebook native ads manager: its loaded ads are collected and inserted. */
public class FacebookAdsManagerListener implements NativeAdsManager.Listener {

    public final FinalContentActivity activity;

    public FacebookAdsManagerListener(FinalContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdsLoaded() {
        // The count is read before the loop, so with 3 unique ads nextNativeAd is called exactly 3
        // times.
        int count = activity.fbAdsManager.getUniqueNativeAdCount();
        for (int i = 0; i < count; i++) activity.fbNativeAds.add(activity.fbAdsManager.nextNativeAd());
        FinalContentActivity.insertFacebookAds(activity);
    }

    @Override
    public void onAdError(AdError adError) {
    }
}
