/*
 * Registers with Glide a loader that turns String models into Drawables through
 * PackageIconModelLoaderFactory; append places it after loaders already registered for those
 * types, so those are tried first.
 */
package com.zalmenix.android.spylock.database;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.database.PackageIconModelLoaderFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

public final class GlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Register PackageIconModelLoaderFactory for String models loaded as Drawables
        PackageIconModelLoaderFactory factory = new PackageIconModelLoaderFactory(context);
        registry.append(String.class, Drawable.class, factory);
    }
}
