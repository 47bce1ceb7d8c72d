/* Stand-in for Google Mobile Ads' initialisation status: the SDK itself is ready, no adapters. */
package garteto;

public class DefaultStatus extends AdEvent {
    public final MobileAdsHolder holder;

    public DefaultStatus(MobileAdsHolder holder) {
        super(0, "READY", "com.google.android.gms.ads.MobileAds", null);
        this.holder = holder;
    }
}
