// Stand-in for the ads SDK's configuration; banner is null when no banner is configured.
package garteto;

public class AdConfig {
    public Object banner;
}
