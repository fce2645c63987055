package app.home.coroutines;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

  public final DialogActions actions;

  public final n.r.c.q_2 ref;

  public ConfirmClickListener(n.r.b.l_2 callback, int index, DialogActions dialogActions, n.r.c.q_2 ref) {
    this.actions = dialogActions;
    this.ref = ref;
  }

  /**
   * Runs the function held in ref.e before confirm. It must be a no-argument function, or the cast
   * throws.
   */
  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    ((n.r.b.a) this.ref.e).invoke();
    this.actions.confirm();
  }
}
