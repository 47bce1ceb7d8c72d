/* Stand-in for Google Mobile Ads' AdRequest; keeps the test devices of its builder. */
package garteto;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {
    public final Set<String> testDevices;

    public AdRequest(AdRequestBuilder builder) {
        testDevices = new HashSet<>(builder.testDevices);
    }

    public static class Builder extends AdRequestBuilder {
    }
}
