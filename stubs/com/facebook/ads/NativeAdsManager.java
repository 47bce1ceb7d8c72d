/*
 * Stand-in for Audience Network's NativeAdsManager (an AAR, not on Maven Central): never loaded;
 * each load is answered with onAdError (see NoFill).
 */
package com.facebook.ads;

import android.content.Context;

public class NativeAdsManager {

    private final NoFill network = new NoFill();
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        Listener l = listener;
        network.answer(l == null ? null : l::onAdError);
    }

    public boolean isLoaded() {
        return false;
    }

    /** There are no ads, so there is no next one. */
    public NativeAd nextNativeAd() {
        return null;
    }

    public int getUniqueNativeAdCount() {
        return 0;
    }

    public interface Listener {

        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
