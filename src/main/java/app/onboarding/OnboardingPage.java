/*
 * Ordinals are stored as ints in page arguments, so reordering the constants remaps saved pages.
 */
package app.onboarding;

/**
 * Pages of the onboarding permission step. Ordinals 1 to 4 are the four permission pages the step
 * counts; the app's manifest asks for the first two (usage stats, overlay).
 */
public enum OnboardingPage {
    NONE,
    USAGE_STATS,
    OVERLAY,
    THIRD_PERMISSION,
    FOURTH_PERMISSION
}
