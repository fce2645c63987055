/*
 * Opens the app-private preferences file named after the package plus a _preferences suffix, and
 * writes string lists into it as JSON text.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

import java.util.List;

/**
 * The app's one preferences file, shared by every screen, service and worker.
 */
public final class PreferenceStore {
    private PreferenceStore() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Stores the list, in order, as a JSON array string under the key. */
    public static void putStringList(Context context, String key, List<String> values) {
        // apply updates the in-memory values at once and writes to disk asynchronously.
        getPreferences(context).edit().putString(key, new JSONArray(values).toString()).apply();
    }
}
