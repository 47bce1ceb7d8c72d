// Stand-in for the ads SDK's native-ad part (the advertiser a native-ad bridge returns).
package garteto;

public interface AdNativeComponent {
}
