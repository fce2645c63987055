package app.home.coroutines;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {

  public final DialogActions actions;

  public final kotlin.jvm.internal.Ref.ObjectRef ref;

  public CancelListener(kotlin.jvm.functions.Function1 callback, int index, DialogActions dialogActions, kotlin.jvm.internal.Ref.ObjectRef ref) {
    this.actions = dialogActions;
    this.ref = ref;
  }

  /**
   * Cancelling runs the ref.element function, then actions.onDecline, the same order as the cancel
   * button.
   */
  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    ((kotlin.jvm.functions.Function0) this.ref.element).invoke();
    this.actions.onDecline();
  }
}
