/*
 * Stand-in for Audience Network's banner AdView (an AAR, not on Maven Central): an empty
 * FrameLayout; each load is answered with an error (see NoFill).
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    private final NoFill network = new NoFill();

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        AdListener listener = config.listener;
        network.answer(listener == null ? null : error -> listener.onError(this, error));
    }

    public static final class AdViewLoadConfig {
        final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public static final class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }
}
