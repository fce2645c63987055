package com.galdelia.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Galdelia analytics SDK (a sign-in and analytics service, not served by any
 * registry): connecting is written to the log.
 */
public final class GaldeliaSDK {
    private static GaldeliaSDK instance;
    private final String apiKey;

    private GaldeliaSDK(String apiKey) {
        this.apiKey = apiKey;
    }

    public static synchronized GaldeliaSDK getInstance(Context context, String apiKey) {
        if (instance == null) {
            instance = new GaldeliaSDK(apiKey);
        }
        return instance;
    }

    public void connect() {
        Log.i("GaldeliaSDK", "connect with key " + apiKey);
    }
}
