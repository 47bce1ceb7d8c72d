/* Stand-in for a Google Mobile Ads config flag: a key with its default value. */
package garteto;

public class ConfigKey<T> {
    public final T defaultValue;

    public ConfigKey(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
