// Stand-in for the ads SDK's parcel helper, which holds the class loader for reading parcels.
package garteto;

public final class ParcelHelper {
    public static final ClassLoader classLoader = ParcelHelper.class.getClassLoader();
}
