// Stand-in for the ads SDK's error/event (code, message, domain and an extras bundle); the
// no-argument form is the event without an error, such as the initialisation status.
package garteto;

import android.os.Bundle;

public class AdEvent {
    public final int code;
    public final String message;
    public final String domain;
    private final Bundle bundle;

    public AdEvent() {
        this(0, null, null, null);
    }

    public AdEvent(int code, String message, String domain, Bundle bundle) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
