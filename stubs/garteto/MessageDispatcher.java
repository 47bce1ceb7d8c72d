package garteto;

// Stand-in for the ads SDK's host that receives a deferred id.
public interface MessageDispatcher {
    void deliver(String id);
}
