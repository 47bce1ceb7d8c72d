// Stand-in for the ads SDK's injected component that a ProvidedInstance is built from.
package garteto;

public interface SourceComponent {
}
