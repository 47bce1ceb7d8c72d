// Stand-in for the ads SDK's untyped factory.
package garteto;

public interface h53 {
    Object get();
}
