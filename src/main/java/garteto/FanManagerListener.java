/*
 * Handles SearchAllActivity2's native ads manager callbacks. After a load, each unique ad is
 * pulled into fanAds with nextNativeAd, and insertFanAds runs once for the whole batch. Errors are
 * ignored.
 */
package garteto;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

import kotlin.sequences.SearchAllActivity2;

/** SearchAllActivity2's Facebook native ads manager: its loaded ads are collected and inserted. */
public class FanManagerListener implements NativeAdsManager.Listener {

    public final SearchAllActivity2 activity;

    public FanManagerListener(SearchAllActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAdsLoaded() {
        // The unique count bounds the loop; with zero ads, insertFanAds still runs on the
        // unchanged list.
        int count = activity.nativeAdsManager.getUniqueNativeAdCount();
        for (int i = 0; i < count; i++) activity.fanAds.add(activity.nativeAdsManager.nextNativeAd());
        SearchAllActivity2.insertFanAds(activity);
    }

    @Override
    public void onAdError(AdError adError) {
    }
}
