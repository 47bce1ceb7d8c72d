package garteto;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * holds the AdSession weakly so this listener does not keep it alive; events that arrive after it
 * is collected are ignored
 */
public final class WeakEventListener implements EventListener<Object> {
  public WeakReference<AdSession> listenerRef;

  public WeakEventListener(AdSession eventDispatcher, SessionFactory eventRef) {
    listenerRef = new WeakReference<>(eventDispatcher);
  }

  @Override
  public final void onEvent(Object unused, Map<String, String> eventDispatcher) {
    AdSession eventRef = listenerRef.get();
    if (eventRef == null) {
      return;
    }
    // only this event name triggers a dispatch
    if ("_ac".equals(eventDispatcher.get("eventName"))) {
      eventRef.handler.dispatch(EventHandlers::handle);
    }
  }
}
