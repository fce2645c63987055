/*
 * Builds a new IconRequestManager for each lifecycle Glide asks about, passing Glide, the
 * lifecycle, the tree node and the context through unchanged.
 */
package com.bumptech.glide;

import android.content.Context;

import app.database.IconRequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The factory Glide's annotation processor would generate alongside GeneratedAppGlideModuleImpl:
 * Glide builds every RequestManager through it, so Glide.with(...) hands out IconRequestManagers.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        // Glide caches the result per lifecycle owner, so this is not called for every image
        // request.
        return new IconRequestManager(glide, lifecycle, treeNode, context);
    }
}
