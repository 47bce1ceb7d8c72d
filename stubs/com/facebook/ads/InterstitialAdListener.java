/*
 * Stand-in for Audience Network's InterstitialAdListener (an AAR, not on Maven Central).
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
