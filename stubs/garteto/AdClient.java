// Stand-in for the ads SDK's mediation client; delegate is the adapter it wraps.
package garteto;

public class AdClient {
    public final Object delegate;

    public AdClient(Object delegate) {
        this.delegate = delegate;
    }
}
