package app.home.coroutines;

import app.billing.PurchaseListener;

import app.database.AppItem;

/**
 * When the purchase completes, protects the stored app through the view model.
 */
public final class PendingActionTask extends PurchaseListener {

  public final HomeViewModel viewModel;

  public final AppItem appItem;

  @Override
  public void onPurchaseComplete() {
    viewModel.protectApp(appItem);
  }

  public PendingActionTask(HomeViewModel viewModel, AppItem appItem) {
    this.viewModel = viewModel;
    this.appItem = appItem;
  }
}
