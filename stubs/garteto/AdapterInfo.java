// Stand-in for the ads SDK's adapter or SDK version info parcel.
package garteto;

public interface AdapterInfo {
}
