/*
 * Stand-in for Google Mobile Ads' UnifiedNativeAdView (an AAR, not on Maven Central): a plain
 * FrameLayout, inflated from layouts, that holds the asset views a row binds. The stand-in SDK
 * tracks no clicks or impressions, so setNativeAd registers nothing.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import garteto.UnifiedAd;

public class UnifiedNativeAdView extends FrameLayout {

    private View headlineView, bodyView, callToActionView, iconView, priceView, storeView,
            starRatingView, advertiserView;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(UnifiedAd nativeAd) {
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getPriceView() {
        return priceView;
    }

    public void setPriceView(View view) {
        priceView = view;
    }

    public View getStoreView() {
        return storeView;
    }

    public void setStoreView(View view) {
        storeView = view;
    }

    public View getStarRatingView() {
        return starRatingView;
    }

    public void setStarRatingView(View view) {
        starRatingView = view;
    }

    public View getAdvertiserView() {
        return advertiserView;
    }

    public void setAdvertiserView(View view) {
        advertiserView = view;
    }
}
