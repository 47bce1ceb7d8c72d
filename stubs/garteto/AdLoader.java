/* Stand-in for Google Mobile Ads' InterstitialAd (AdMob interstitial). It never fills. */
package garteto;

import android.content.Context;

public class AdLoader {
    public final AdLoaderCore core;

    public AdLoader(Context context) {
        core = new AdLoaderCore(context);
    }

    /** The stand-in core requests no unit: every load fails the same way. */
    public void setAdUnitId(String adUnitId) {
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
