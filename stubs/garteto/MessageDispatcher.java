// Stand-in for the ads SDK's host that receives a deferred id.
package garteto;

public interface MessageDispatcher {
    void deliver(String id);
}
