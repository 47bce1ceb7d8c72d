// Stand-in for a cached entry (a view-model-like holder) with the resources it keeps by key.
package garteto;

import java.util.HashMap;
import java.util.Map;

public class CacheEntry {
    public final Map<String, Object> resources = new HashMap<>();

    public void clear() {
        resources.clear();
    }
}
