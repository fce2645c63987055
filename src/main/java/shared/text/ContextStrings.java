/*
 * Passes the activity's application context to the given StringResolver to turn a resource id into
 * text. A null application context throws a NullPointerException whose message is contextName.
 */
package shared.text;

import android.app.Activity;
import android.content.Context;

import java.util.Objects;

import app.analytics.StringResolver;

/**
 * Resolves a text through the activity's application context.
 */
public final class ContextStrings {
    private ContextStrings() {
    }

    public static String getString(Activity activity, String contextName, StringResolver resolver, int resId) {
        Context context = Objects.requireNonNull(activity.getApplicationContext(), contextName);
        return resolver.resolve(context, resId);
    }
}
