package garteto;

import java.util.Map;

// Stand-in for the analytics library's event listener (an event and its parameters).
public interface EventListener<T> {
    void onEvent(T source, Map<String, String> params);
}
