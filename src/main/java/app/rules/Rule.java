package app.rules;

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
}
