// Stand-in for the ads SDK's native-ad options parcel.
package garteto;

public interface NativeAdSettings {
}
