// Stand-in for the ads SDK's remote video controller returned by an adapter service.
package garteto;

public interface VideoController2 {
}
