/* Stand-in for Google Mobile Ads' InterstitialAd (AdMob interstitial). It never fills. */
package garteto;

import android.content.Context;

public class AdLoader {
    public final AdLoaderCore core;

    public AdLoader(Context context) {
        core = new AdLoaderCore(context);
    }

    public void setAdUnitId(String adUnitId) {
        core.adUnitId = adUnitId;
    }

    public void setAdListener(AdLoadListener listener) {
        core.listener = listener;
    }

    public void loadAd(AdRequest request) {
        core.loadAd(request);
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public void showAd() {
    }
}
