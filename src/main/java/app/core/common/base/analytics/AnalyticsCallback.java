/*
 * Called by AnalyticsAuthListener after it starts the write, and not when sign-in fails.
 */
package app.core.common.base.analytics;

/**
 * Told when the analytics record has been stored.
 */
public interface AnalyticsCallback {
    void onSuccess();
}
