package garteto;

import kotlin.sequences.FinalContentActivity;

/** FinalContentActivity's AdMob native-ad listener: once the loader is idle, the loaded ads go in. */
public class AdmobAdListener extends AdLoadListener {

    public final FinalContentActivity activity;

    public AdmobAdListener(FinalContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (!activity.admobLoader.isLoading()) FinalContentActivity.insertAdmobAds(activity);
    }
}
