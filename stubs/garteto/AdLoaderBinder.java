/* Stand-in for Google Mobile Ads' remote native-ad loader builder; records its listeners. */
package garteto;

import android.os.RemoteException;

public class AdLoaderBinder {
    public final String adUnitId;
    public AdListenerWrapper adListener;
    public NativeAdListenerWrapper nativeAdListener;

    public AdLoaderBinder(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    public void setNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
        nativeAdListener = listener;
    }

    public AdLoader2.Delegate buildLoader() throws RemoteException {
        return new AdLoader2.Delegate(adListener);
    }
}
