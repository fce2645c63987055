package app.home.coroutines;

import app.billing.PurchaseListener;

import app.database.AppItem;

/**
 * When the purchase completes, protects the stored app through the handler's outer view model.
 */
public final class PendingActionTask extends PurchaseListener {

  public final HomeViewModel handler;

  public final AppItem appItem;

  @Override
  public void onPurchaseComplete() {
    handler.protectApp(appItem);
  }

  public PendingActionTask(HomeViewModel handler, AppItem appItem) {
    this.handler = handler;
    this.appItem = appItem;
  }
}
