/*
 * Glide request options whose overrides only narrow the return type to IconRequestOptions, so
 * IconRequestManager can keep its defaults in this type and chained calls keep it too. Each method
 * delegates to RequestOptions and casts the result. The cast relies on the base method returning
 * this object or a clone, which keeps the runtime class. The class adds no state of its own.
 */
package app.database;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class IconRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Fields set in options replace the matching ones here; IconRequestManager uses this to turn a
     * plain RequestOptions into this type by applying it onto an empty instance.
     */
    @Override
    public IconRequestOptions apply(BaseRequestOptions<?> options) {
        return (IconRequestOptions) super.apply(options);
    }

    @Override
    public IconRequestOptions clone() {
        return (IconRequestOptions) super.clone();
    }


    /**
     * Locks the options and makes later changes go to a clone, so options held as shared defaults
     * are left unchanged when a caller chains onto them.
     */
    @Override
    public IconRequestOptions autoClone() {
        return (IconRequestOptions) super.autoClone();
    }

    @Override
    public IconRequestOptions optionalCenterCrop() {
        return (IconRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public IconRequestOptions optionalFitCenter() {
        return (IconRequestOptions) super.optionalFitCenter();
    }

    @Override
    public IconRequestOptions optionalCenterInside() {
        return (IconRequestOptions) super.optionalCenterInside();
    }


    /**
     * Once locked, a change throws unless autoClone is in effect.
     */
    @Override
    public IconRequestOptions lock() {
        return (IconRequestOptions) super.lock();
    }

    @Override
    public IconRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (IconRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public IconRequestOptions downsample(DownsampleStrategy strategy) {
        return (IconRequestOptions) super.downsample(strategy);
    }

    @Override
    public IconRequestOptions error(int errorId) {
        return (IconRequestOptions) super.error(errorId);
    }

    @Override
    public <Y> IconRequestOptions set(Option<Y> option, Y value) {
        return (IconRequestOptions) super.set(option, value);
    }

    @Override
    public IconRequestOptions override(int overrideWidth, int overrideHeight) {
        return (IconRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public IconRequestOptions placeholder(int placeholderId) {
        return (IconRequestOptions) super.placeholder(placeholderId);
    }

    @Override
    public IconRequestOptions priority(Priority priority) {
        return (IconRequestOptions) super.priority(priority);
    }

    @Override
    public IconRequestOptions decode(Class<?> resourceType) {
        return (IconRequestOptions) super.decode(resourceType);
    }

    @Override
    public IconRequestOptions skipMemoryCache(boolean skip) {
        return (IconRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public IconRequestOptions transform(Transformation<Bitmap> transformation) {
        return (IconRequestOptions) super.transform(transformation);
    }

    @Override
    public IconRequestOptions useAnimationPool(boolean useAnimation) {
        return (IconRequestOptions) super.useAnimationPool(useAnimation);
    }

}
