package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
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
        // Needs no FirebaseApp here, unlike Firebase, which throws until the default app is
        // initialized; setDefaultsAsync below does read it.
        return INSTANCE;
    }

    public synchronized void setDefaults(Map<String, Object> values) {
        defaults.clear();
        defaults.putAll(values);
    }

    /**
     * Defaults from an XML resource in the real format: a defaultsMap of entries, each with a key
     * and a value. Read through the default FirebaseApp's context.
     */
    public void setDefaultsAsync(int resourceId) {
        Map<String, Object> values = new HashMap<>();
        // Parsed and applied before returning here, and an unreadable resource throws at once;
        // Firebase applies defaults in the background and reports through the returned Task.
        try (XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null && value != null) {
                        values.put(key, value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Remote config defaults cannot be read", e);
        }
        setDefaults(values);
    }

    /** Returns whether fetched values were activated: never, without a server. */
    public boolean fetchAndActivate() {
        // Answers at once here; Firebase returns a Task that completes later with this boolean.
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
