/*
 * Startup-stage listener: on a state change it stores the given ad cache in StartupHandler, sets
 * its startup flag, then calls its flush routine, so the cache is in place before that call.
 */
package garteto;

public final class StartupCallback implements StartupDispatcher.Listener
{
    @Override
    public void onStateChanged(StartupDispatcher.AdCache adCache)
    {
        StartupHandler.Applovin_AdCache_Startup = adCache;
        StartupHandler.bOnStartupCallback = true;
        StartupHandler.Applovin_SubFunction_fflush();
    }

    @Override
    public StartupDispatcher.Stage getStage()
    {
        return StartupDispatcher.Stage.STARTUP;
    }
}
