/*
 * Stand-in for Audience Network's NativeAdListener (an AAR, not on Maven Central).
 */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
