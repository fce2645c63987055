package app.home.coroutines;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {

  public final DialogActions actions;

  public final n.r.c.q_2 ref;

  public CancelListener(n.r.b.l_2 callback, int index, DialogActions dialogActions, n.r.c.q_2 ref) {
    this.actions = dialogActions;
    this.ref = ref;
  }

  /**
   * Cancelling runs the ref.e function, then actions.confirm, the same order as the confirm
   * button.
   */
  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    ((n.r.b.a) this.ref.e).invoke();
    this.actions.confirm();
  }
}
