/* Stand-in for the Google Mobile Ads task that hands the initialisation status to a listener. */
package garteto;

public class PostTask implements Runnable {
    public final MobileAdsHolder holder;
    public final AdListener listener;

    public PostTask(MobileAdsHolder holder, AdListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onComplete(holder.status);
    }
}
