/* Stand-in for Google Mobile Ads' AdRequest; the stand-in loaders read nothing of it. */
package garteto;

public class AdRequest {
    public AdRequest(AdRequestBuilder builder) {
    }

    public static class Builder extends AdRequestBuilder {
    }
}
