/* Stand-in for Google Mobile Ads' NativeAd base class and its Image. */
package garteto;

import android.graphics.drawable.Drawable;

public abstract class NativeAdContent {
    public static class AdImage {
        public final Drawable drawable;

        public AdImage(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
