// Stand-in for the AppLovin-style startup handler: records the startup state it is given.
package garteto;

public final class StartupHandler {
    public static StartupDispatcher.AdCache Applovin_AdCache_Startup;
    public static boolean bOnStartupCallback;
    // The cache that was stored when the last flush ran.
    public static StartupDispatcher.AdCache flushedCache;

    public static void Applovin_SubFunction_fflush() {
        flushedCache = Applovin_AdCache_Startup;
    }
}
