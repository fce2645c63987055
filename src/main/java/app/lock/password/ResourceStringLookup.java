package app.lock.password;

import android.content.Context;

import app.analytics.StringResolver;

import n.r.c.i_2;

/**
 * Maps a number to a localized string.
 */
public final class ResourceStringLookup extends n.r.c.j_2 implements n.r.b.l_2 {
    public final PasswordViewModel viewModel;

    public ResourceStringLookup(PasswordViewModel passwordViewModel) {
        super(1);
        this.viewModel = passwordViewModel;
    }

    @Override
    public Object b(Object o) {
        // The Number is narrowed to int before lookup.
        Number number = (Number) o;
        StringResolver strings = StringResolver.INSTANCE;
        // The string is resolved with the view model's application context, not with an activity.
        Context context = this.viewModel.applicationContext;
        i_2.a(context, "context");
        return strings.resolve(context, number.intValue());
    }
}
