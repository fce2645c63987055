/*
 * Glide request builder that overrides chained option methods only to narrow their return type to
 * IconRequestBuilder, so a chain started from IconRequestManager keeps this type to the end. Each
 * override calls the RequestBuilder method and casts the result. The cast relies on the base
 * method handing back this builder or a clone of it, and both keep the runtime class
 * IconRequestBuilder. No state or behavior is added beyond the base class.
 */
package app.database;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class IconRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Instances come from IconRequestManager.as, which passes its Glide instance, itself, the
     * class the request transcodes to, and its context.
     */
    public IconRequestBuilder(
            Glide glide,
            RequestManager requestManager,
            Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }



    /**
     * Object cloning keeps the runtime class, which is why the copy can be cast back to this type.
     */
    @Override
    public IconRequestBuilder<TranscodeType> clone() {
        return (IconRequestBuilder<TranscodeType>) super.clone();
    }


    @Override
    public IconRequestBuilder<TranscodeType> load(Object model) {
        return (IconRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public IconRequestBuilder<TranscodeType> load(String string) {
        return (IconRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    public IconRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (IconRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }


    /**
     * Fields set in requestOptions replace the matching ones already on this builder, so options
     * applied later in a chain win.
     */
    @Override
    public IconRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        return (IconRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public IconRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        return (IconRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    /**
     * The optional crop methods apply their transformation only where the resource type supports
     * it, and skip unknown types rather than failing.
     */
    @Override
    public IconRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (IconRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public IconRequestBuilder<TranscodeType> optionalCenterInside() {
        return (IconRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public IconRequestBuilder<TranscodeType> optionalFitCenter() {
        return (IconRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public IconRequestBuilder<TranscodeType> useAnimationPool(boolean useAnimation) {
        return (IconRequestBuilder<TranscodeType>) super.useAnimationPool(useAnimation);
    }



    @Override
    public IconRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (IconRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public IconRequestBuilder<TranscodeType> placeholder(int placeholderResourceId) {
        return (IconRequestBuilder<TranscodeType>) super.placeholder(placeholderResourceId);
    }

    @Override
    public IconRequestBuilder<TranscodeType> load(Integer resourceId) {
        return (IconRequestBuilder<TranscodeType>) super.load(resourceId);
    }



    @Override
    public IconRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (IconRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public IconRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (IconRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public IconRequestBuilder<TranscodeType> error(int errorResourceId) {
        return (IconRequestBuilder<TranscodeType>) super.error(errorResourceId);
    }

    /**
     * The size is passed to the model loader's buildLoadData, which PackageIconModelLoader
     * ignores, so for package icons the size does not change which icon is fetched.
     */
    @Override
    public IconRequestBuilder<TranscodeType> override(int width, int height) {
        return (IconRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public IconRequestBuilder<TranscodeType> priority(Priority priority) {
        return (IconRequestBuilder<TranscodeType>) super.priority(priority);
    }

    /**
     * The type parameter ties the option to its value type, so an option cannot be set to a value
     * of another type.
     */
    @Override
    public <Y> IconRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (IconRequestBuilder<TranscodeType>) super.set(option, value);
    }

    /**
     * Unlike the optional crop methods, this marks the transformation as required for the request.
     */
    @Override
    public IconRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (IconRequestBuilder<TranscodeType>) super.transform(transformation);
    }
}
