/*
 * Glide factory that builds a PackageIconModelLoader for String models producing Drawable, passing
 * on the context it was given. Each build call returns a new loader, and multiFactory is only
 * checked for null. teardown is empty because the factory holds nothing but the context.
 */
package app.database;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import kotlin.jvm.internal.Intrinsics;

public final class PackageIconModelLoaderFactory implements ModelLoaderFactory<String, Drawable> {

    public final Context context;

    public PackageIconModelLoaderFactory(Context context) {
        if (context != null) {
            this.context = context;
        } else {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
    }

    @Override
    public ModelLoader<String, Drawable> build(MultiModelLoaderFactory multiFactory) {
        if (multiFactory != null) {
            return new PackageIconModelLoader(this.context);
        } else {
            Intrinsics.checkNotNullParameter(null, "multiFactory");
            throw null;
        }
    }

    @Override
    public void teardown() {
    }
}
