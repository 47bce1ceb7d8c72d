/* Stand-in for Google Mobile Ads' AdLoader.Builder call that creates the remote loader builder. */
package garteto;

import android.content.Context;

public class AdLoaderBuilder {
    public final AdsSdkHandle sdkHandle;
    public final Context context;
    public final String adUnitId;
    public final AdCallbackHolder callbacks;

    public AdLoaderBuilder(AdsSdkHandle sdkHandle, Context context, String adUnitId, AdCallbackHolder callbacks) {
        this.sdkHandle = sdkHandle;
        this.context = context;
        this.adUnitId = adUnitId;
        this.callbacks = callbacks;
    }

    public AdLoaderBinder build(Context context, boolean unused) {
        return new AdLoaderBinder(adUnitId);
    }
}
