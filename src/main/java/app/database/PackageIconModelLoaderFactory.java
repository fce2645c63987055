package app.database;

import android.content.Context;
import android.graphics.drawable.Drawable;

import e.c.a.o.o.o_2;
import e.c.a.o.o.r_2;

public final class PackageIconModelLoaderFactory implements o_2<String, Drawable> {

    public final Context context;

    public PackageIconModelLoaderFactory(Context context) {
        if (context != null) {
            this.context = context;
        } else {
            n.r.c.i_2.a("context");
            throw null;
        }
    }

    @Override
    public e.c.a.o.o.n_2<String, Drawable> a(r_2 multiFactory) {
        if (multiFactory != null) {
            return new PackageIconModelLoader(this.context);
        } else {
            n.r.c.i_2.a("multiFactory");
            throw null;
        }
    }
}
