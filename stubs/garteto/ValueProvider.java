// Stand-in for the dependency-injection library's provider of a value.
package garteto;

public interface ValueProvider<T> {
    T get();
}
