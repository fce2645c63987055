/*
 * Purchase listener that, on completion, refreshes the screen lock state and then sets screen lock
 * to the flag given at construction. onDone on its own only refreshes.
 */
package app.home.coroutines;

import app.billing.PurchaseListener;

public final class ToggleTask extends PurchaseListener {

  public final HomeViewModel viewModel;

  public final boolean enabled;

  @Override
  public void onDone() {
    viewModel.refreshScreenLockState();
  }

  @Override
  public void onPurchaseComplete() {
    onDone();
    viewModel.setScreenLockEnabled(enabled);
  }

  public ToggleTask(HomeViewModel homeViewModel, boolean enabled) {
    this.viewModel = homeViewModel;
    this.enabled = enabled;
  }
}
