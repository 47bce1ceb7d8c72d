/* Stand-in for Google Mobile Ads' precondition and logging helpers. */
package garteto;

import android.util.Log;

public class AdUtil {
    public static void checkState(boolean state, String message) {
        if (!state) throw new IllegalStateException(message);
    }

    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
