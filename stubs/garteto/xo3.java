// Stand-in for the ads SDK's remote video controller of a native ad.
package garteto;

public interface xo3 {
}
