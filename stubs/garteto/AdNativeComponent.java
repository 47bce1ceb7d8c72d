package garteto;

// Stand-in for the ads SDK's native-ad part (the advertiser a native-ad bridge returns).
public interface AdNativeComponent {
}
