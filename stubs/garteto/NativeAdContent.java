/* Stand-in for Google Mobile Ads' NativeAd base class and its Image. */
package garteto;

import android.graphics.drawable.Drawable;

public abstract class NativeAdContent {
    public abstract static class AdImage {
        public abstract Drawable getDrawable();
    }
}
