/*
 * Stand-in for Audience Network's AdIconView (an AAR, not on Maven Central): a plain view,
 * inflated from layouts; the stand-in network gives no icon to draw.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
