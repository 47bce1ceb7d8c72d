/* Stand-in for Google Mobile Ads' AdLoader.Builder call that creates the remote loader builder. */
package garteto;

import android.content.Context;

public class AdLoaderBuilder {
    public final String adUnitId;

    public AdLoaderBuilder(AdsSdkHandle sdkHandle, Context context, String adUnitId, AdCallbackHolder callbacks) {
        this.adUnitId = adUnitId;
    }

    public AdLoaderBinder build(Context context, boolean unused) {
        return new AdLoaderBinder(adUnitId);
    }
}
