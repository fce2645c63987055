package app.rules;

import android.view.View;

/** 点击处理方法；在此类中每个方法被调用时都会抛出 NullPointerException。 */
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
