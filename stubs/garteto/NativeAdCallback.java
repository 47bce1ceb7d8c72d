// Stand-in for the ads SDK's callback of a native-ad load.
package garteto;

public interface NativeAdCallback {
}
