package app.home.coroutines;

/**
 * Callbacks the dialog listeners forward to. onDecline does nothing unless overridden.
 */
public class DialogActions {

  public void onDecline() {
  }

  public void onProceed() {
    throw null;
  }

  public DialogActions() {
  }
}
