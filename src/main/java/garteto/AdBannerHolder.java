package garteto;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The AdMob banner view. BannerPostRunnable puts it in a screen's admob_banner_view_container and
 * loads it; the request goes through the stand-in AdLoaderCore, which never fills, so the view
 * stays empty.
 */
public class AdBannerHolder extends FrameLayout {

    public final AdLoaderCore core;

    public AdBannerHolder(Context context) {
        super(context);
        core = new AdLoaderCore(context);
    }

    // The stand-in core requests no unit: every load fails the same way.
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        core.loadAd(request);
    }
}
