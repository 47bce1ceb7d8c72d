// Stand-in for the ads SDK's object built from a SourceComponent by ProviderFactory.
package garteto;

public final class ProvidedInstance {
    public final SourceComponent component;

    public ProvidedInstance(SourceComponent component) {
        this.component = component;
    }
}
