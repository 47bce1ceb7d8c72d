/*
 * Stand-in for Audience Network's NativeAd (an AAR, not on Maven Central): never loaded, so its
 * texts are null; each load is answered with an error (see NoFill), and view registration does
 * nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {

    private final NoFill network = new NoFill();
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NativeAdListener l = listener;
        network.answer(l == null ? null : error -> l.onError(this, error));
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    public void registerViewForInteraction(View view, AdIconView adIconView, List<View> clickableViews) {
    }

    public void unregisterView() {
    }
}
