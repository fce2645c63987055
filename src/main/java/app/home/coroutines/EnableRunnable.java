package app.home.coroutines;

public final class EnableRunnable implements Runnable {

  public final HomeViewModel viewModel;

  /**
   * Only ever sets the overlay flag to true. Nothing here clears it.
   */
  @Override
  public final void run() {
    viewModel.isOverlayEnabled.setValue(true);
  }

  public EnableRunnable(HomeViewModel homeViewModel) {
    this.viewModel = homeViewModel;
  }
}
