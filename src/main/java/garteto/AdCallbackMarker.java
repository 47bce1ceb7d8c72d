/*
 * Empty marker interface with no members, declared for ad callbacks.
 */
package garteto;

public interface AdCallbackMarker {
}
