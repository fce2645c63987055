package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file, shared by every screen, service and worker.
 */
public final class PreferenceStore {
    private PreferenceStore() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
