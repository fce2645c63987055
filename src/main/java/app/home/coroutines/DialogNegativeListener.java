package app.home.coroutines;

import android.content.DialogInterface;

public final class DialogNegativeListener implements DialogInterface.OnClickListener {

  public final DialogActions actions;

  public DialogNegativeListener(n.r.b.l_2 callback, int index, DialogActions dialogActions, n.r.c.q_2 ref) {
    this.actions = dialogActions;
  }

  /**
   * Every click routed here calls actions.cancel, whatever button index arrives.
   */
  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    this.actions.cancel();
  }
}
