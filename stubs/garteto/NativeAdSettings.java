package garteto;

// Stand-in for the ads SDK's native-ad options parcel.
public interface NativeAdSettings {
}
