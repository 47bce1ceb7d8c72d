// Stand-in for the ads SDK's listener of a banner load.
package garteto;

public interface AdResponseListener {
}
