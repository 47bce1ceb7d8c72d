// Stand-in for the ads SDK's listener that hears an event from the remote side.
package garteto;

public interface ResultListener<T, R> {
    void onRemoteEvent(AdEvent event);
}
