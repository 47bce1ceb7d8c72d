/*
 * Stand-in for Audience Network's AdOptionsView (an AAR, not on Maven Central): an empty
 * FrameLayout in place of the AdChoices button.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {

    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
