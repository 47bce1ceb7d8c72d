package garteto;

import kotlin.sequences.FinalContentActivity;

/** Collects FinalContentActivity's loaded AdMob native ads; the last one of a load inserts them. */
public class AdmobNativeAdListener implements UnifiedAd.OnLoadedListener {

    public final FinalContentActivity activity;

    public AdmobNativeAdListener(FinalContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedAdLoaded(UnifiedAd ad) {
        activity.admobAds.add(ad);
        if (!activity.admobLoader.isLoading()) FinalContentActivity.insertAdmobAds(activity);
    }
}
