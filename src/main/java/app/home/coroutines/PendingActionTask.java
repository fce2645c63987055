package app.home.coroutines;

import app.billing.PurchaseListener;

import app.database.AppItem;

/**
 * When the purchase completes, protects the stored app through the handler's outer view model.
 */
public final class PendingActionTask extends PurchaseListener {

  public final ProtectAppHandler handler;

  public final AppItem appItem;

  @Override
  public void onPurchaseComplete() {
    handler.this$0.protectApp(appItem);
  }

  public PendingActionTask(ProtectAppHandler handler, AppItem appItem) {
    this.handler = handler;
    this.appItem = appItem;
  }
}
