package garteto;

// Stand-in for the ads SDK's adapter or SDK version info parcel.
public interface AdapterInfo {
}
