/*
 * The negative-button listener for HomeDialogs.showDialog. It reads the shared ObjectRef at click
 * time, so it runs whichever action the dialog last stored there.
 */
package app.home.coroutines;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

  public final DialogActions actions;

  public final kotlin.jvm.internal.Ref.ObjectRef ref;

  public CancelClickListener(kotlin.jvm.functions.Function1 callback, int index, DialogActions dialogActions, kotlin.jvm.internal.Ref.ObjectRef ref) {
    this.actions = dialogActions;
    this.ref = ref;
  }

  /**
   * Runs the function held in ref.element before onDecline. It must be a no-argument function, or the cast
   * throws.
   */
  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    ((kotlin.jvm.functions.Function0) this.ref.element).invoke();
    // Runs after ref's action, so whatever that action stores is done before onDecline.
    this.actions.onDecline();
  }
}
