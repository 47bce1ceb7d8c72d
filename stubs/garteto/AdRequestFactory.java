// Stand-in for the ads SDK's helpers that build error events and check arguments.
package garteto;

import android.os.Bundle;

public final class AdRequestFactory {
    public static AdEvent createError(ErrorCode error, String message, Bundle extras) {
        return new AdEvent(error.code, message, "com.google.android.gms.ads", extras);
    }

    public static <T> T checkNotNull(T ref, String message) {
        if (ref == null) {
            throw new NullPointerException(message);
        }
        return ref;
    }
}
