/*
 * Glide RequestManager that hands out IconRequestBuilder instead of the plain builder and keeps
 * its default options typed as IconRequestOptions. as() is where the builder is created. The casts
 * in asBitmap, asDrawable and load(Integer) rely on the base methods building through as().
 */
package app.database;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class IconRequestManager extends RequestManager {

    // overridden to default to IconRequestBuilder
    @Override
    public <T> IconRequestBuilder<T> as(Class<T> cls) {
        return new IconRequestBuilder<>(this.glide, this, cls, this.context);
    }

    @Override
    public IconRequestBuilder<Bitmap> asBitmap() {
        return (IconRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public IconRequestBuilder<Drawable> asDrawable() {
        return (IconRequestBuilder<Drawable>) super.asDrawable();
    }


    @Override
    public IconRequestBuilder<Drawable> load(Integer resourceId) {
        return (IconRequestBuilder<Drawable>) asDrawable().load(resourceId);
    }


    /**
     * Plain options are copied onto a fresh IconRequestOptions with apply; options that already
     * have that type are stored as they are.
     */
    @Override
    public void setRequestOptions(RequestOptions options) {
        super.setRequestOptions(!(options instanceof IconRequestOptions)
                ? new IconRequestOptions().apply(options)
                : options);
    }


    public IconRequestManager(Glide glide, Lifecycle lifeCycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifeCycle, treeNode, context);
    }

}
