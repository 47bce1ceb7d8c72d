// Stand-in for the analytics library's session factory, handed to WeakEventListener.
package garteto;

public interface SessionFactory {
}
