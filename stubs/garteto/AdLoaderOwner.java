// Stand-in for the ads SDK's loader that owns a failure callback.
package garteto;

public class AdLoaderOwner {
    public final Callback callback;

    public AdLoaderOwner(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onFailure(AdEvent error);
    }
}
