package garteto;

// Stand-in for the ads SDK's ad size parcel.
public interface AdSize2 {
}
