package garteto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import da.diseases.dictionary.R;

/**
 * Row of an AdMob native ad (ad_unified, ad_unified_grid): the ad view with its asset views
 * registered, the row container and, in list rows, the divider.
 */
public class UnifiedAdViewHolder extends RecyclerView.ViewHolder {
    public UnifiedNativeAdView adView;
    public View container;
    public View dividerView;

    public UnifiedAdViewHolder(View view) {
        super(view);
        container = view.findViewById(R.id.ad_container);
        dividerView = view.findViewById(R.id.ad_divider);
        adView = view.findViewById(R.id.ad_view);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
    }
}
