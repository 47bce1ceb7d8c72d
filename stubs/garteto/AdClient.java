// Stand-in for the ads SDK's mediation client, built around the adapter it wraps; nothing reads the
// adapter.
package garteto;

public class AdClient {
    public AdClient(Object delegate) {
    }
}
