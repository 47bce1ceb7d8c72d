package garteto;

// Stand-in for the ads SDK's callback of a rewarded-interstitial load.
public interface RewardedInterstitialCallback {
}
