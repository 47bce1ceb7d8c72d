/* Stand-in for Google Mobile Ads' ObjectWrapper: wraps an object handed to the remote service. */
package garteto;

public class ListenerWrapper<T> {
    public ListenerWrapper(T wrapped) {
    }
}
