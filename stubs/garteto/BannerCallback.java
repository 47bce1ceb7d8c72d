// Stand-in for the ads SDK's callback of an app-open or interstitial load.
package garteto;

public interface BannerCallback {
}
