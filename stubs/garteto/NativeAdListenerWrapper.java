/* Stand-in for Google Mobile Ads' wrapper that carries the native-ad listener to the remote loader. */
package garteto;

public class NativeAdListenerWrapper {
    public NativeAdListenerWrapper(UnifiedAd.OnLoadedListener listener) {
    }
}
