/*
 * Maps a string resource id to its text by passing the stored context and the id to
 * StringResolver.resolve, so a Kotlin one-argument function can serve the lookup.
 */
package app.billing;

import android.content.Context;

import app.analytics.StringResolver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AppLimitLabelMapper extends Lambda<String> implements Function1<Integer, String> {
    public final Context context;

    public AppLimitLabelMapper(Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public String invoke(Integer number) {
        int intValue = number.intValue();
        return StringResolver.resolve(this.context, intValue);
    }
}
