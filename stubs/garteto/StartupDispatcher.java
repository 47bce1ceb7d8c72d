// Stand-in for the AppLovin-style startup dispatcher: its listener type, stages and ad cache.
package garteto;

public final class StartupDispatcher {
    public enum Stage { STARTUP }

    public static class AdCache {
    }

    public interface Listener {
        void onStateChanged(AdCache adCache);

        Stage getStage();
    }
}
