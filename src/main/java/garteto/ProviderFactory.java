/*
 * Dagger factory that, on each get call, wraps the provider's current SourceComponent in a new
 * ProvidedInstance.
 */
package garteto;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProviderFactory implements Factory
{
    public final Provider<SourceComponent> provider;

    public ProviderFactory(Provider< SourceComponent > provider)
    {
        this.provider = provider;
    }

    @Override
    public final Object get()
    {
        return new ProvidedInstance(this.provider.get());
    }
}
