// Stand-in for the dependency-injection library's untyped factory.
package garteto;

public interface ValueFactory {
    Object get();
}
