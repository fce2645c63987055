package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config (not served by Maven Central): there is no server, so a
 * fetch brings nothing new and every value is the default the app sets (else "" / 0).
 */
public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, Object> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void setDefaults(Map<String, Object> values) {
        defaults.clear();
        defaults.putAll(values);
    }

    /** Returns whether fetched values were activated: never, without a server. */
    public boolean fetchAndActivate() {
        return false;
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        final Object value = defaults.get(key);
        return new FirebaseRemoteConfigValue() {
            @Override
            public long asLong() {
                return value == null ? 0L : Long.parseLong(value.toString());
            }

            @Override
            public String asString() {
                return value == null ? "" : value.toString();
            }
        };
    }

    public String getString(String key) {
        return getValue(key).asString();
    }
}
