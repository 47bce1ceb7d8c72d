/*
 * Stand-in for Audience Network's AdError (an AAR, not on Maven Central). The stand-in network
 * only ever answers NO_FILL, or LOAD_TOO_FREQUENTLY to a load that comes too soon after one.
 */
package com.facebook.ads;

public class AdError {

    public static final AdError NO_FILL = new AdError();
    public static final AdError LOAD_TOO_FREQUENTLY = new AdError();

    private AdError() {
    }
}
