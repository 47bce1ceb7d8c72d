package garteto;

// Stand-in for the ads SDK's injected component that a ProvidedInstance is built from.
public interface SourceComponent {
}
