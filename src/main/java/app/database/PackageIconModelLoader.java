package app.database;

import android.content.Context;

public final class PackageIconModelLoader implements e.c.a.o.o.n_2 {

    public final Context context;

    public PackageIconModelLoader(Context context) {
        if (context != null) {
            this.context = context;
        } else {
            n.r.c.i_2.a("context");
            throw null;
        }
    }

    /**
     * Width and height are ignored and options only have to be non-null; the package name alone
     * feeds both objects returned.
     */
    @Override
    public e.c.a.o.o.n_2.a a(Object model, int width, int height, e.c.a.o.h_2 options) {
        String packageName = (String) model;
        if (packageName != null) {
            if (options != null) {
                return new e.c.a.o.o.n_2.a<>(
                        new e.c.a.t.d(packageName),
                        new PackageIconFetcher(this.context, packageName)
                );
            } else {
                n.r.c.i_2.a("options");
                throw null;
            }
        } else {
            n.r.c.i_2.a("packageName");
            throw null;
        }
    }

    @Override
    public boolean a(Object model) {
        // Every non-null string is accepted, including names of packages that are not installed;
        // those fail later in the fetcher.
        String packageName = (String) model;
        if (packageName != null) {
            return true;
        } else {
            n.r.c.i_2.a("packageName");
            throw null;
        }
    }
}
