// Stand-in for the ads SDK's object wrapper handed across a Binder by a native-ad bridge.
package garteto;

public interface AdObjectWrapper {
}
