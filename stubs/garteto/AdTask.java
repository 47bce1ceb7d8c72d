package garteto;

// Stand-in for the ads SDK's task, of which only the type names are used.
public final class AdTask {
    public enum Type { AD_LOADER }
}
