package garteto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;

import da.diseases.dictionary.R;

/**
 * Row of a Facebook native ad (facebook_native_ad_row, facebook_native_ad_grid); the adapters
 * inflate the ad's own layout into nativeAdLayout on every bind.
 */
public class FacebookAdViewHolder extends RecyclerView.ViewHolder {
    public NativeAdLayout nativeAdLayout;

    public FacebookAdViewHolder(View view) {
        super(view);
        nativeAdLayout = view.findViewById(R.id.native_ad_container);
    }
}
