// Stand-in for the ads SDK's ad size parcel.
package garteto;

public interface AdSizeParcel {
}
