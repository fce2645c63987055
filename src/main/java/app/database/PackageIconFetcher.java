/*
 * Glide data fetcher that turns one package name into that application's icon.
 * PackageIconModelLoader creates a fetcher for each request. loadData looks up the package's
 * ApplicationInfo through the package manager and passes its icon drawable straight to the
 * callback, so the result arrives before loadData returns. The data class is Drawable and the
 * source is reported as local.
 */
package app.database;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import kotlin.jvm.internal.Intrinsics;

/**
 * The whole load happens synchronously inside loadData, so cleanup and cancel are empty and have
 * nothing to release or stop.
 */
public final class PackageIconFetcher implements DataFetcher<Drawable> {

    public final Context context;

    public final String packageName;

    public PackageIconFetcher(Context context, String packageName) {
        if (context != null) {
            if (packageName != null) {
                this.context = context;
                this.packageName = packageName;
            } else {
                Intrinsics.checkNotNullParameter(null, "packageName");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
    }

    /**
     * priority is only checked for null and has no effect on the lookup.
     */
    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super Drawable> callback) {
        if (priority == null) {
            Intrinsics.checkNotNullParameter(null, "priority");
            throw null;
        }

        if (callback != null) {
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
            PackageManager packageManager = applicationContext.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo appInfo;
                try {
                    // Flags 0 ask for the basic ApplicationInfo only. An unknown package raises
                    // NameNotFoundException, which is rethrown unchecked and leaves loadData
                    // without calling the callback.
                    appInfo = packageManager.getApplicationInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException exception) {
                    throw sneakyThrow(exception);
                }
                callback.onDataReady(context.getPackageManager().getApplicationIcon(appInfo));
            } else {
                // Kotlin's throwNpe raises NullPointerException when there is no package manager.
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "callback");
            throw null;
        }
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public Class<Drawable> getDataClass() {
        return Drawable.class;
    }

    /**
     * LOCAL tells Glide the drawable came from the device, not from a remote source or a cache.
     */
    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
