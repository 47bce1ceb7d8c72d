/*
 * Wraps one MessageDispatcher.deliver call for a fixed dispatch id as a Runnable, so that delivery
 * runs whenever the Runnable is executed.
 */
package garteto;

public final class DeferredDispatch implements Runnable {
  public final String dispatchId;
  public final MessageDispatcher dispatcher;

  public DeferredDispatch(MessageDispatcher dispatcher, String dispatchId) {
    this.dispatcher = dispatcher;
    this.dispatchId = dispatchId;
  }

  @Override
  public void run() {
    this.dispatcher.deliver(this.dispatchId);
  }
}
