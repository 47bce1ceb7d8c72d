/* Stand-in for Google Mobile Ads' wrapper that carries an AdListener to the remote loader. */
package garteto;

public class AdListenerWrapper {
    public final AdLoadListener listener;

    public AdListenerWrapper(AdLoadListener listener) {
        this.listener = listener;
    }

    public void onAdFailedToLoad(int errorCode) {
        listener.onAdFailedToLoad(errorCode);
    }
}
