package garteto;

// Stand-in for the ads SDK's parcel helper, which holds the class loader for reading parcels.
public final class ParcelHelper {
    public static final ClassLoader classLoader = ParcelHelper.class.getClassLoader();
}
