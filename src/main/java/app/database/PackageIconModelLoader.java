/*
 * Glide model loader that accepts package-name strings and turns each one into load data. That
 * load data pairs a key made from the name with a PackageIconFetcher, which does the lookup.
 * PackageIconModelLoaderFactory builds the loader with the context the fetchers later use.
 */
package app.database;

import android.content.Context;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import kotlin.jvm.internal.Intrinsics;

public final class PackageIconModelLoader implements ModelLoader {

    public final Context context;

    public PackageIconModelLoader(Context context) {
        if (context != null) {
            this.context = context;
        } else {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        // A model that is not a String fails this cast with ClassCastException; width and height
        // play no part, so the key depends on the package name alone.
        String packageName = (String) model;
        if (packageName != null) {
            if (options != null) {
                return new ModelLoader.LoadData<>(
                        new ObjectKey(packageName),
                        new PackageIconFetcher(this.context, packageName)
                );
            } else {
                Intrinsics.checkNotNullParameter(null, "options");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "packageName");
            throw null;
        }
    }

    @Override
    public boolean handles(Object model) {
        // Any non-null string is accepted whether or not such a package is installed; a missing
        // package fails only later, in PackageIconFetcher.loadData.
        String packageName = (String) model;
        if (packageName != null) {
            return true;
        } else {
            Intrinsics.checkNotNullParameter(null, "packageName");
            throw null;
        }
    }
}
