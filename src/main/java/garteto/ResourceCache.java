/*
 * Holds cache entries by string key and tears them all down in closeAll. For each entry it closes
 * every Closeable in the resources map while locked on that map, then clears the entry, and at the
 * end clears the whole map.
 */
package garteto;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

public class ResourceCache
{
    public final HashMap <String, CacheEntry> cacheMap = new HashMap<>();

    public final void closeAll()
    {
        for (final CacheEntry entry : this.cacheMap.values())
        {
            if (entry.resources != null)
            {
                synchronized (entry.resources)
                {
                    final Iterator<Object> iterator = entry.resources.values().iterator();
                    while (iterator.hasNext())
                    {
                        final Object next = iterator.next();
                        if (next instanceof Closeable)
                        {
                            try
                            {
                                ((Closeable)next).close();
                            }
                            catch (IOException ex)
                            {
                                // An IOException ends the whole pass, so later entries stay open
                                // and the map is not cleared.
                                throw new RuntimeException(ex);
                            }
                        }
                    }
                }
            }
            entry.clear();
        }
        this.cacheMap.clear();
    }
}
