package app.database;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * The whole load happens synchronously inside a, so b and cancel are empty and have nothing to
 * release or stop.
 */
public final class PackageIconFetcher implements e.c.a.o.m.d<Drawable> {

    public final Context context;

    public final String packageName;

    public PackageIconFetcher(Context context, String packageName) {
        if (context != null) {
            if (packageName != null) {
                this.context = context;
                this.packageName = packageName;
            } else {
                n.r.c.i_2.a("packageName");
                throw null;
            }
        } else {
            n.r.c.i_2.a("context");
            throw null;
        }
    }

    @Override
    public void a(e.c.a.g_2 priority, e.c.a.o.m.d.a<? super Drawable> callback) {
        if (priority == null) {
            n.r.c.i_2.a("priority");
            throw null;
        }

        if (callback != null) {
            // The lookup goes through the application context's package manager, while the icon is
            // drawn from the original context's manager.
            Context applicationContext = context.getApplicationContext();
            n.r.c.i_2.a(applicationContext, "context.applicationContext");
            PackageManager packageManager = applicationContext.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo appInfo;
                try {
                    // An unknown package raises the checked NameNotFoundException, which is
                    // rethrown undeclared, so the callback is never called for it.
                    appInfo = packageManager.getApplicationInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException exception) {
                    throw sneakyThrow(exception);
                }
                callback.a(context.getPackageManager().getApplicationIcon(appInfo));
            } else {
                n.r.c.i_2.a();
                throw null;
            }
        } else {
            n.r.c.i_2.a("callback");
            throw null;
        }
    }

    @Override
    public void b() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public Class<Drawable> a() {
        return Drawable.class;
    }

    @Override
    public e.c.a.o.a c() {
        return e.c.a.o.a.LOCAL;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
