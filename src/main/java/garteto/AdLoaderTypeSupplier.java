/*
 * Dagger factory whose get() always returns AdTask.Type.AD_LOADER.
 */
package garteto;

import dagger.internal.Factory;

public final class AdLoaderTypeSupplier
implements Factory {
    @Override
    public final Object get() {
        return AdTask.Type.AD_LOADER;
    }
}
