package garteto;

// Stand-in for the dependency-injection library's untyped factory.
public interface Supplier {
    Object get();
}
