/*
 * Stand-in for Audience Network's InterstitialAd (an AAR, not on Maven Central): never loaded;
 * each load is answered with an error (see NoFill), and show() shows nothing.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private final NoFill network = new NoFill();
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        InterstitialAdListener l = listener;
        network.answer(l == null ? null : error -> l.onError(this, error));
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Returns false: there is never an ad to show. */
    public boolean show() {
        return false;
    }
}
