package garteto;

import android.app.Activity;
import android.widget.FrameLayout;

import da.diseases.dictionary.R;

/**
 * The AdMob banner of the reading screens, posted to admob_banner_view_container once it is laid
 * out: puts an AdBannerHolder in the container and loads it.
 */
public class BannerPostRunnable implements Runnable {

    // The database holds no AdMob banner unit, so Google's sample banner unit is used.
    public static final String BANNER_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";

    public final Activity activity;

    public BannerPostRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FrameLayout container = activity.findViewById(R.id.admob_banner_view_container);
        AdBannerHolder banner = new AdBannerHolder(activity);
        banner.setAdUnitId(BANNER_UNIT_ID);
        container.removeAllViews();
        container.addView(banner);
        banner.loadAd(new AdRequest(new AdRequest.Builder()));
    }
}
