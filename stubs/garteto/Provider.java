// Stand-in for the dependency-injection library's provider of a value.
package garteto;

public interface Provider<T> {
    T get();
}
