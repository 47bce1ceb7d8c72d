/*
 * When run, sends an INVALID_AD_UNIT_ID error built by AdRequestFactory to the owner callback's
 * onFailure.
 */
package garteto;

public final class InvalidAdUnitNotifier implements Runnable {
  public final AdLoaderOwner owner;

  public InvalidAdUnitNotifier(AdLoaderOwner owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.callback.onFailure(
        AdRequestFactory.createError(ErrorCode.INVALID_AD_UNIT_ID, null, null));
  }
}
