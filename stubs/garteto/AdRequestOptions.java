// Stand-in for the ads SDK's request parcel handed to an adapter service's load calls.
package garteto;

public interface AdRequestOptions {
}
