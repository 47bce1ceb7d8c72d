package garteto;

public final class ProviderFactory implements ValueFactory
{
    public final ValueProvider<SourceComponent> provider;

    public ProviderFactory(ValueProvider< SourceComponent > provider)
    {
        this.provider = provider;
    }

    @Override
    public final Object get()
    {
        // Each call builds a new ProvidedInstance; nothing is cached.
        return new ProvidedInstance(this.provider.get());
    }
}
