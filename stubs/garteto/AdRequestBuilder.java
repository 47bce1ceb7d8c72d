package garteto;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the data of Google Mobile Ads' AdRequest.Builder. */
public class AdRequestBuilder {
    public final Set<String> testDevices = new HashSet<>();
}
