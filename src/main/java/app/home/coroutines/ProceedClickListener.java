/*
 * The proceed button's listener built by HomeDialogs.showDialog; a click only forwards to the
 * dialog's DialogActions.
 */
package app.home.coroutines;

import android.content.DialogInterface;

public final class ProceedClickListener implements DialogInterface.OnClickListener {

  public final DialogActions actions;

  public ProceedClickListener(kotlin.jvm.functions.Function1 callback, int index, DialogActions dialogActions, kotlin.jvm.internal.Ref.ObjectRef ref) {
    // Final, so each listener reports to the one DialogActions it was built with.
    this.actions = dialogActions;
  }

  /**
   * Every click routed here calls actions.onProceed, whatever button index arrives.
   */
  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    this.actions.onProceed();
  }
}
