package app.home.coroutines;

/**
 * Callbacks the dialog listeners forward to. Confirm does nothing unless overridden.
 */
public class DialogActions {

  public void confirm() {
  }

  public void cancel() {
    throw null;
  }

  public DialogActions() {
  }
}
