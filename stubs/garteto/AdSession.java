// Stand-in for the analytics session; handler runs an action on the session's handlers.
package garteto;

public class AdSession {
    public final EventHandlers.Dispatcher handler;

    public AdSession(EventHandlers.Dispatcher handler) {
        this.handler = handler;
    }
}
