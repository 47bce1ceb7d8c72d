// Stand-in for the analytics library's event listener (an event and its parameters).
package garteto;

import java.util.Map;

public interface EventListener<T> {
    void onEvent(T source, Map<String, String> params);
}
