package app.rules;

import android.content.Context;

import com.zalmenix.android.spylock.R;

import app.analytics.StringResolver;

/**
 * Ordinals are pager positions and itemId values, so reordering constants changes which page shows
 * which rule.
 */
public enum Rule {
  Intro,
  TwoDigit,
  ClickOnButtons,
  ColorCoded,
  TwoClicks,
  ;

  /** Texts in constant order. */
  private static final int[] TEXTS = {
    R.string.spylock_rule_intro, R.string.spylock_rule_two_digit, R.string.spylock_rule_click_on_buttons,
    R.string.spylock_rule_color_coded, R.string.spylock_rule_two_clicks
  };

  /** The rule's text: its page's text and its page title. */
  public CharSequence text(Context context) {
    return StringResolver.resolve(context, TEXTS[ordinal()]);
  }
}
