package garteto;

// Stand-in for the ads SDK's remote video controller of a native ad.
public interface xo3 {
}
