// Stand-in for the ads SDK's callback of a rewarded load.
package garteto;

public interface RewardedCallback {
}
