package garteto;

// Stand-in for the ads SDK's listener of a banner load.
public interface AdResponseListener {
}
