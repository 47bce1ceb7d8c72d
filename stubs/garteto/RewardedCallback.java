package garteto;

// Stand-in for the ads SDK's callback of a rewarded load.
public interface RewardedCallback {
}
