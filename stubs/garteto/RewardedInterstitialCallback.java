// Stand-in for the ads SDK's callback of a rewarded-interstitial load.
package garteto;

public interface RewardedInterstitialCallback {
}
