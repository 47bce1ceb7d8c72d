// Stand-in for the analytics library's event handler and the dispatcher that runs an action on
// every registered handler.
package garteto;

import java.util.function.Consumer;

public interface EventHandlers {
    void handle();

    interface Dispatcher {
        void dispatch(Consumer<EventHandlers> action);
    }
}
