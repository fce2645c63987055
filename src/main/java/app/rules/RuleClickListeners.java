package app.rules;

import android.view.View;

/** Click handlers of the rules screen; each method here throws NullPointerException when called. */
public class RuleClickListeners {

  /**
   * throw null raises NullPointerException, so the view argument is never read.
   */
  public void onNextClicked(final View view) {
    throw null;
  }

  public void onSkipClicked(final View view) {
    throw null;
  }

  public void onDoneClicked(final View view) {
    throw null;
  }

  public void onPreviousClicked(final View view) {
    throw null;
  }
}
