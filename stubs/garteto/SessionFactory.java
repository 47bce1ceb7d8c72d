package garteto;

// Stand-in for the analytics library's session factory, handed to WeakEventListener.
public interface SessionFactory {
}
