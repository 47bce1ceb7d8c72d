/*
 * Part of the Audience Network stand-in (not an SDK class): the ad network of this build, which
 * never fills. Each load of an ad is answered on the main thread with AdError.NO_FILL. A load
 * within 30 s of the ad's last answer is answered when those 30 s are up, with
 * LOAD_TOO_FREQUENTLY, so listeners that load again on error do not spin.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.function.Consumer;

final class NoFill {

    private static final long RETRY_MS = 30000;

    private long nextAnswer = Long.MIN_VALUE;

    void answer(Consumer<AdError> listener) {
        long now = SystemClock.uptimeMillis();
        AdError error = now < nextAnswer ? AdError.LOAD_TOO_FREQUENTLY : AdError.NO_FILL;
        long at = Math.max(now, nextAnswer);
        nextAnswer = at + RETRY_MS;
        new Handler(Looper.getMainLooper()).postAtTime(() -> {
            if (listener != null) {
                listener.accept(error);
            }
        }, at);
    }
}
