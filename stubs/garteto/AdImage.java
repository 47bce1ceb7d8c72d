// Stand-in for the ads SDK's native-ad image (the icon a native-ad bridge returns).
package garteto;

public interface AdImage {
}
