/*
 * Forwards an AdEvent to the AdEventSink as its bundle, then as code and message, then as code
 * alone. A RemoteException from the sink is swallowed and skips the remaining calls.
 */
package garteto;

import android.os.RemoteException;

public final class RemoteEventReporter implements ResultListener<Object, Object> {
  public final AdEventSink listener;
  public final AdClient client;

  public RemoteEventReporter(AdClient eventsClient, AdEventSink eventSink) {
    client = eventsClient;
    listener = eventSink;
  }

  @Override
  public final void onRemoteEvent(AdEvent event) {
    try {
      listener.recordBundle(event.getBundle());
      listener.recordEvent(event.code, event.message);
      listener.recordEventId(event.code);
    } catch (RemoteException remoteEx) {
    }
  }
}
