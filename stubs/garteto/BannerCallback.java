package garteto;

// Stand-in for the ads SDK's callback of an app-open or interstitial load.
public interface BannerCallback {
}
