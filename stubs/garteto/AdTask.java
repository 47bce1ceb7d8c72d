// Stand-in for the ads SDK's task, of which only the type names are used.
package garteto;

public final class AdTask {
    public enum Type { AD_LOADER }
}
