/*
 * Stand-in for Google Mobile Ads' MobileAds singleton (its initialisation state). The stand-in
 * service completes initialisation at once.
 */
package garteto;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobileAdsHolder {
    public static MobileAdsHolder instance;

    public final Object lock = new Object();
    public boolean initializing;
    public boolean initialized;
    public AdService service;
    public AdEvent status;
    public final ArrayList<AdListener> listeners = new ArrayList<>();
    public final AdsSdkHandle sdkHandle = new AdsSdkHandle();

    public static synchronized MobileAdsHolder getInstance() {
        if (instance == null) instance = new MobileAdsHolder();
        return instance;
    }

    /** A ready status for the SDK itself; the adapters' statuses are not read (the stand-in has none). */
    public static AdEvent toStatus(List<Object> adapterStatus) {
        return new DefaultStatus(instance);
    }

    public void ensureService(Context context) {
        if (service == null) service = new AdService();
    }

    public String getVersion() {
        AdUtil.checkState(service != null, "MobileAds.initialize() must be called prior to getting version string.");
        return "0.0.0";
    }

    /** Told by the service when initialisation is done: hands the status to the queued listeners. */
    public class StatusCallback {
        public StatusCallback(Object unused) {
        }

        public void onInitialized(List<Object> adapterStatus) {
            ArrayList<AdListener> queued;
            synchronized (lock) {
                initializing = false;
                initialized = true;
                queued = new ArrayList<>(listeners);
                listeners.clear();
            }
            AdEvent result = toStatus(adapterStatus);
            for (AdListener listener : queued) listener.onComplete(result);
        }
    }
}
