/* Stand-in for the data of Google Mobile Ads' AdRequest.Builder. */
package garteto;

import java.util.HashSet;
import java.util.Set;

public class AdRequestBuilder {
    public final Set<String> testDevices = new HashSet<>();
}
