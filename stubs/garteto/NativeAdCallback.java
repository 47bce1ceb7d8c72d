package garteto;

// Stand-in for the ads SDK's callback of a native-ad load.
public interface NativeAdCallback {
}
