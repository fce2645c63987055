/*
 * Adapts the app's string lookup to a one-argument Kotlin function: invoke turns a resource id
 * into a string through StringResolver, using the held activity's application context.
 */
package app.billing;

import android.app.Activity;

import app.analytics.StringResolver;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActivityStringResolver extends Lambda<String> implements Function1<Integer, String> {

    public final Activity activity;

    @Override
    public String invoke(Integer i) {
        return StringResolver.resolve(activity.getApplicationContext(), i);
    }

    public ActivityStringResolver(Activity activity) {
        super(1);
        this.activity = activity;
    }
}
