package garteto;

// Stand-in for the dependency-injection library's provider of a value.
public interface ValueProvider<T> {
    T get();
}
