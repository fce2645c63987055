/*
 * Lets Glide use the app's own GlideModule: options and component registration pass straight
 * through to it, the manifest-parsing answer comes from it, no modules are excluded, and request
 * managers come from GeneratedRequestManagerFactory.
 */
package com.bumptech.glide;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

/**
 * The glue Glide's annotation processor would generate for the app's GlideModule (the processor
 * does not run in this build): Glide finds this class by name and hands it its setup.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final com.zalmenix.android.spylock.database.GlideModule appGlideModule;

    /**
     * Glide creates this class reflectively with a Context argument, so the constructor keeps that
     * signature.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new com.zalmenix.android.spylock.database.GlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no other module is skipped.
        return Collections.emptySet();
    }

    @Override
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}
