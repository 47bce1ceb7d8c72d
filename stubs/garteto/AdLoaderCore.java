/*
 * Stand-in for the core behind Google Mobile Ads' InterstitialAd. Each request fails with no fill,
 * reported to the listener on the main thread.
 */
package garteto;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdLoaderCore {
    public AdLoadListener listener;
    public RemoteAd remoteAd;

    public AdLoaderCore(Context context) {
    }

    public void loadAd(AdRequest request) {
        if (remoteAd == null) remoteAd = new RemoteAd();
        final AdLoadListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onAdFailedToLoad(AdLoadListener.ERROR_CODE_NO_FILL));
        }
    }
}
