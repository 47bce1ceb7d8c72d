package garteto;

// Stand-in for the ads SDK's remote video controller returned by an adapter service.
public interface VideoController2 {
}
