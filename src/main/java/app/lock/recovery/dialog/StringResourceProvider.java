/*
 * Used as the one-argument function that dialog classes call with a boxed resource id to get
 * display text.
 */
package app.lock.recovery.dialog;

import android.app.Activity;

import shared.text.ContextStrings;
import app.analytics.StringResolver;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
* Resolves a string resource id to its text through the given activity.
*/
public final class StringResourceProvider extends Lambda implements Function1 {

    public final Activity activity;

    @Override
    public Object invoke(Object value) {
        // The argument must be a Number, such as the boxed Integer the dialogs pass; anything else
        // throws ClassCastException.
        int stringId = ((Number) value).intValue();
        StringResolver strings = StringResolver.INSTANCE;
        return ContextStrings.getString(this.activity, "activity.applicationContext", strings, stringId);
    }

    public StringResourceProvider(Activity activity) {
        super(1);

        this.activity = activity;
    }
}
