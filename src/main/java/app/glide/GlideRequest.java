/*
 * Wraps Glide's RequestBuilder so that builder and option calls made on it come back as a
 * GlideRequest. Each override delegates to RequestBuilder and casts the result to GlideRequest.
 * Many of them declare a wider return type such as BaseRequestOptions or RequestBuilder, so
 * callers of those methods must cast again to keep chaining with GlideRequest methods.
 * GlideRequests creates instances through as(), which is how asBitmap, asDrawable and loadString
 * end up with this type. The builder keeps no fields of its own.
 */
package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * The request Builder.
 *
 * @param <TranscodeType> The type of resource this {@link GlideRequest} will try to decode.
 * */
public class GlideRequest<TranscodeType> extends RequestBuilder {

    /**
     * Hands the Glide instance, the owning request manager, the class of resource to produce and
     * the context to RequestBuilder; GlideRequests.as passes its own glide and context here.
     */
    public GlideRequest(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public BaseRequestOptions skipMemoryCache(boolean isTransformationAllowed) {
        return (GlideRequest) super.skipMemoryCache(isTransformationAllowed);
    }

    @Override
    public BaseRequestOptions transform(Transformation transformation) {
        // The same call GlideOptions.transform makes.
        return (GlideRequest) super.transform(transformation);
    }

    @Override
    public BaseRequestOptions useAnimationPool(boolean skip) {
        return (GlideRequest) super.useAnimationPool(skip);
    }

    /**
     * Attaches a listener that Glide calls when the load succeeds or fails.
     */
    @Override
    public RequestBuilder listener(RequestListener listener) {
        return (GlideRequest) super.listener(listener);
    }

    /**
     * Readable alias for diskCacheStrategy(strategy).
     */
    public GlideRequest<TranscodeType> downsample(DiskCacheStrategy strategy) {
        // Overload resolution picks this method when a DiskCacheStrategy is passed, and it sets
        // the disk cache strategy; a DownsampleStrategy argument goes to the other downsample
        // instead.
        return (GlideRequest) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest) super.clone();
    }

    @Override
    public GlideRequest<TranscodeType> error(int resourceId) {
        return (GlideRequest) super.error(resourceId);
    }

    /**
     * Single-size form.
     */
    @Override
    public GlideRequest<TranscodeType> override(int size) {
        // Glide uses the size for both dimensions, so override(300) asks for a 300 by 300
        // resource.
        return (GlideRequest) super.override(size);
    }

    @Override
    public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
        return (GlideRequest) super.placeholder(drawable);
    }

    /**
     * Copies the settings of the given options onto this request, and the result is cast back to
     * GlideRequest.
     */
    @Override
    public RequestBuilder apply(BaseRequestOptions requestOptions) {
        return (GlideRequest) super.apply(requestOptions);
    }

    /**
     * The three load overloads set the model to fetch: an Integer is taken as a resource ID, a
     * String as a path or URI, and any other object is handed to Glide's model loaders as it is.
     */
    @Override
    public RequestBuilder load(Integer resourceId) {
        return (GlideRequest) super.load(resourceId);
    }

    @Override
    public RequestBuilder load(String string) {
        return (GlideRequest) super.load(string);
    }

    @Override
    public RequestBuilder load(Object model) {
        return (GlideRequest) super.load(model);
    }

    @Override
    public BaseRequestOptions decode(Class resourceClass) {
        return (GlideRequest) super.decode(resourceClass);
    }

    @Override
    public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequest) super.diskCacheStrategy(strategy);
    }

    @Override
    public BaseRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequest) super.downsample(strategy);
    }

    @Override
    public BaseRequestOptions lock() {
        return (GlideRequest) super.lock();
    }

    @Override
    public BaseRequestOptions optionalCenterCrop() {
        return (GlideRequest) super.optionalCenterCrop();
    }

    @Override
    public BaseRequestOptions optionalCenterInside() {
        return (GlideRequest) super.optionalCenterInside();
    }

    @Override
    public BaseRequestOptions optionalFitCenter() {
        return (GlideRequest) super.optionalFitCenter();
    }

    @Override
    public BaseRequestOptions override(int width, int height) {
        return (GlideRequest) super.override(width, height);
    }

    @Override
    public BaseRequestOptions priority(Priority priority) {
        return (GlideRequest) super.priority(priority);
    }

    @Override
    public BaseRequestOptions set(Option option, Object value) {
        return (GlideRequest) super.set(option, value);
    }

    @Override
    public BaseRequestOptions signature(Key key) {
        return (GlideRequest) super.signature(key);
    }
}
