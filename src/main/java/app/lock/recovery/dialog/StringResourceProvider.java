package app.lock.recovery.dialog;

import android.app.Activity;

import shared.text.ContextStrings;
import app.analytics.StringResolver;

import n.r.b.l_2;
import n.r.c.j_2;

/**
* Resolves a string resource id to its text through the given activity.
*/
public final class StringResourceProvider extends j_2 implements l_2 {

    public final Activity activity;

    @Override
    public Object b(Object p1) {
        // The argument must be a Number holding the string resource id. Any other type fails the
        // cast with a ClassCastException, and null fails on the intValue call.
        int stringId = ((Number) p1).intValue();
        StringResolver strings = StringResolver.INSTANCE;
        return ContextStrings.getString(this.activity, "activity.applicationContext", strings, stringId);
    }

    public StringResourceProvider(Activity activity) {
        super(1);

        this.activity = activity;
    }
}
