/* Stand-in for Google Mobile Ads' flag registry. No remote overrides: each flag has its default. */
package garteto;

public class ConfigRegistry {
    public static final ConfigRegistry instance = new ConfigRegistry();
    public final Config config = new Config();

    public static class Config {
        public <T> T get(ConfigKey<T> key) {
            return key.defaultValue;
        }
    }
}
