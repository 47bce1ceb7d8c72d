/*
 * Stand-in for Audience Network's AdError (an AAR, not on Maven Central). The stand-in network
 * only ever answers NO_FILL, or LOAD_TOO_FREQUENTLY to a load that comes too soon after one.
 */
package com.facebook.ads;

public class AdError {

    public static final AdError NO_FILL = new AdError(1001, "No fill");
    public static final AdError LOAD_TOO_FREQUENTLY = new AdError(1002, "Ad was re-loaded too frequently");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
