package com.zalmenix.android.spylock.database;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.database.PackageIconModelLoaderFactory;

import e.c.a.c;
import e.c.a.i_2;
import e.c.a.q.a;

/**
 * The factory receives the same context this method is given.
 */
public final class GlideModule extends a {
    @Override
    public void a(Context context, c glide, i_2 registry) {
        // Register PackageIconModelLoaderFactory for String models loaded as Drawables
        PackageIconModelLoaderFactory factory = new PackageIconModelLoaderFactory(context);
        registry.a_4.b(String.class, Drawable.class, factory);
    }
}
