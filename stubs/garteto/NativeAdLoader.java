/* Stand-in for Google Mobile Ads' AdLoader (native ads). Every request fails with no fill. */
package garteto;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class NativeAdLoader {
    public final Context context;
    public final Delegate delegate;

    public NativeAdLoader(Context context, Delegate delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    public boolean isLoading() {
        return delegate.isLoading();
    }

    /** The remote loader: reports the failure to the ad listener on the main thread. */
    public static class Delegate {
        public final AdListenerWrapper listener;
        public boolean loading;

        public Delegate(AdListenerWrapper listener) {
            this.listener = listener;
        }

        public void loadAds(AdRequest request, int count) throws RemoteException {
            loading = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                loading = false;
                if (listener != null) listener.onAdFailedToLoad(AdLoadListener.ERROR_CODE_NO_FILL);
            });
        }

        public boolean isLoading() {
            return loading;
        }
    }
}
