package garteto;

// Stand-in for the ads SDK's request parcel handed to an adapter service's load calls.
public interface AdRequestOptions {
}
