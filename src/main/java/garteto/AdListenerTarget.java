package garteto;

import kotlin.sequences.SearchAllActivity2;

/** SearchAllActivity2's AdMob native-ad listener: once the loader is idle, the loaded ads go in. */
public class AdListenerTarget extends AdLoadListener {

    public final SearchAllActivity2 activity;

    public AdListenerTarget(SearchAllActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (!activity.admobLoader.isLoading()) SearchAllActivity2.insertAdmobAds(activity);
    }
}
