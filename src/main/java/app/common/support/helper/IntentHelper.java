/*
 * Static factory for explicit intents. addFlags ORs onto the intent's flags, so passing 0 adds
 * none.
 */
package app.common.support.helper;

import android.content.Context;
import android.content.Intent;

/**
 * Builds explicit intents for the app's own components.
 */
public final class IntentHelper {
    private IntentHelper() {
    }

    public static Intent createIntent(Context context, Class<?> cls, int flags) {
        return new Intent(context, cls).addFlags(flags);
    }
}
