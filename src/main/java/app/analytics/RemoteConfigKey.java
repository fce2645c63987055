/*
 * Passed to StringResolver.getConfigValue; these lower-case names are the exact keys read.
 */
package app.analytics;

/**
 * Remote config values the app reads; each is stored under the constant's name.
 */
public enum RemoteConfigKey {
    protected_app_level_1_number_of_app,
    protected_app_level_2_number_of_app,
    protected_app_default_number_of_app
}
