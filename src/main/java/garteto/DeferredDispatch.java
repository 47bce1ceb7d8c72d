package garteto;

/**
 * a Runnable that delivers the stored id to the dispatcher when run, so the call can be posted for
 * later
 */
public final class DeferredDispatch implements Runnable {
  public final String dispatchId;
  public final MessageDispatcher entry;

  public DeferredDispatch(MessageDispatcher host, String payload) {
    this.entry = host;
    this.dispatchId = payload;
  }

  @Override
  public void run() {
    this.entry.deliver(this.dispatchId);
  }
}
