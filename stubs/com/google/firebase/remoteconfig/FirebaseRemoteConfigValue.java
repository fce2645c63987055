package com.google.firebase.remoteconfig;

/**
 * Stand-in for a Firebase Remote Config value (not served by Maven Central).
 */
public interface FirebaseRemoteConfigValue {
    long asLong();

    String asString();
}
