/*
 * Kotlin one-argument function that turns an integer resource id into a string through
 * StringResolver, using the held activity's application context on each call.
 */
package app.home.coroutines;

import android.app.Activity;

import app.analytics.StringResolver;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResourceStringResolver extends Lambda<String> implements Function1<Integer, String> {
    public final Activity activity;

    public ResourceStringResolver(Activity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public String invoke(Integer p1) {
        return StringResolver.resolve(activity.getApplicationContext(), p1);
    }
}
