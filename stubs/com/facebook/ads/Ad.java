/*
 * Stand-in for Audience Network's Ad (an AAR, not on Maven Central): what listeners are told
 * about.
 */
package com.facebook.ads;

public interface Ad {
}
