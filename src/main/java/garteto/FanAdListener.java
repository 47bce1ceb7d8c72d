/*
 * Handles one Facebook native ad for SearchAllActivity2. A loaded ad is appended to fanAds and
 * insertFanAds is called with the activity. Every other callback, errors included, does nothing.
 */
package garteto;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import kotlin.sequences.SearchAllActivity2;

/** SearchAllActivity2's single Facebook native ad: when it loads it is inserted into the list. */
public class FanAdListener implements NativeAdListener {

    public final SearchAllActivity2 activity;

    public FanAdListener(SearchAllActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The ad is appended first so that insertFanAds finds it in fanAds.
        activity.fanAds.add((NativeAd) ad);
        SearchAllActivity2.insertFanAds(activity);
    }

    /**
     * Errors are dropped, with no retry and no insert.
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
