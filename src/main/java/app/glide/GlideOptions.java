/*
 * Adds Glide request options that keep their own subtype through chained calls. Each override
 * calls the RequestOptions version and casts its result back to GlideOptions, so a chain such as
 * new GlideOptions().centerCrop().override(100) stays typed as GlideOptions. The class holds no
 * state of its own, and every setting lives in the inherited options. GlideRequests uses
 * applyOptions to turn options of any other type into a GlideOptions before storing them.
 */
package app.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The request options.
 * */
public final class GlideOptions extends RequestOptions {
    /**
     * The boolean is handed unchanged to Glide, where true skips the memory cache for loads that
     * use these options.
     */
    @Override
    public GlideOptions skipMemoryCache(boolean isTransformationAllowed) {
        return (GlideOptions) super.skipMemoryCache(isTransformationAllowed);
    }

    @Override
    public GlideOptions transform(Transformation transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    public GlideOptions useAnimationPool(boolean skip) {
        return (GlideOptions) super.useAnimationPool(skip);
    }

    /**
     * Same call as apply() under a readable name; GlideRequests.setRequestOptions uses it to wrap options of another
     * type.
     */
    public GlideOptions applyOptions(BaseRequestOptions<?> requestOptions) {
        return (GlideOptions) super.apply(requestOptions);
    }

    /**
     * Merges the settings of the given options into these ones; the cast needs the superclass to
     * hand back an instance of this class.
     */
    @Override
    public GlideOptions apply(BaseRequestOptions requestOptions) {
        return (GlideOptions) super.apply(requestOptions);
    }

    @Override
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    /**
     * Copies the options so a shared instance can be changed without touching the original; the
     * cast relies on the copy keeping the runtime class.
     */
    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions decode(Class resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @Override
    public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    public GlideOptions error(int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @Override
    public GlideOptions lock() {
        return (GlideOptions) super.lock();
    }

    @Override
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    /**
     * In this single-value form Glide uses the value for both width and height, so override(200)
     * asks for a 200 by 200 target.
     */
    @Override
    public GlideOptions override(int value) {
        return (GlideOptions) super.override(value);
    }

    @Override
    public GlideOptions placeholder(Drawable placeholderDrawable) {
        return (GlideOptions) super.placeholder(placeholderDrawable);
    }

    @Override
    public GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    /**
     * Stores one typed option; because the Option and Object parameters are raw, the compiler does
     * not check that the value's type matches the option.
     */
    @Override
    public GlideOptions set(Option option, Object value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public GlideOptions signature(Key key) {
        return (GlideOptions) super.signature(key);
    }
}
