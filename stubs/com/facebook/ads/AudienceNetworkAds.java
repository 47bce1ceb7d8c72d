/*
 * Stand-in for Audience Network's AudienceNetworkAds (an AAR, not on Maven Central): there is no
 * SDK to start.
 */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
