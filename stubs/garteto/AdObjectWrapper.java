package garteto;

// Stand-in for the ads SDK's object wrapper handed across a Binder by a native-ad bridge.
public interface AdObjectWrapper {
}
