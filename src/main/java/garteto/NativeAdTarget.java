package garteto;

import kotlin.sequences.SearchAllActivity2;

/** Collects SearchAllActivity2's loaded AdMob native ads; the last one of a load inserts them. */
public class NativeAdTarget implements UnifiedAd.OnLoadedListener {

    public final SearchAllActivity2 activity;

    public NativeAdTarget(SearchAllActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedAdLoaded(UnifiedAd ad) {
        activity.admobAds.add(ad);
        if (!activity.admobLoader.isLoading()) SearchAllActivity2.insertAdmobAds(activity);
    }
}
