/*
 * Holds its AdSession only through a WeakReference, so the listener does not keep the session
 * alive, and it ignores events once the session is gone. An event whose eventName parameter is
 * "_ac" makes the session's handler dispatch EventHandlers::handle.
 */
package garteto;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakEventListener implements EventListener<Object> {
  public WeakReference<AdSession> sessionRef;

  public WeakEventListener(AdSession session, SessionFactory sessionFactory) {
    sessionRef = new WeakReference<>(session);
  }

  @Override
  public final void onEvent(Object source, Map<String, String> params) {
    AdSession session = sessionRef.get();
    if (session == null) {
      return;
    }
    if ("_ac".equals(params.get("eventName"))) {
      session.handler.dispatch(EventHandlers::handle);
    }
  }
}
