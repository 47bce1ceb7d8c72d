/* Stand-in for Google Mobile Ads' remote native-ad loader builder; records its ad listener. */
package garteto;

import android.os.RemoteException;

public class AdLoaderBinder {
    public AdListenerWrapper adListener;

    public AdLoaderBinder(String adUnitId) {
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    /** The stand-in loader never fills, so the native-ad listener is never called. */
    public void setNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
    }

    public NativeAdLoader.Delegate buildLoader() throws RemoteException {
        return new NativeAdLoader.Delegate(adListener);
    }
}
