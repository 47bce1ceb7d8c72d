package garteto;

/**
 * Every get() call returns the same constant, AdTask.Type.AD_LOADER.
 */
public final class AdLoaderTypeSupplier
implements h53 {
    @Override
    public final Object get() {
        return AdTask.Type.AD_LOADER;
    }
}
