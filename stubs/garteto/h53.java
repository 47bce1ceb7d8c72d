package garteto;

// Stand-in for the ads SDK's untyped factory.
public interface h53 {
    Object get();
}
