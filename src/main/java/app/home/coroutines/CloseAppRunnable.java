/*
 * Wraps a close-app request as a Runnable, so it can be posted or scheduled; run needs nothing but
 * the HomeViewModel held from construction.
 */
package app.home.coroutines;

public final class CloseAppRunnable implements Runnable {

  public final HomeViewModel viewModel;

  /**
   * Only ever sets the close-app request to true. Nothing here clears it.
   */
  @Override
  public final void run() {
    viewModel.isCloseAppRequested.setValue(true);
  }

  public CloseAppRunnable(HomeViewModel homeViewModel) {
    this.viewModel = homeViewModel;
  }
}
