/*
 * Hands out GlideRequest builders and keeps its default options as GlideOptions. Every typed
 * request is built by as(), and the options setter converts any other RequestOptions as they come
 * in.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Requests manager.
 * */
public class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public RequestBuilder as(Class resourceClass) {
        // Glide's asBitmap and asDrawable go through as(), which is why their results can be cast
        // to GlideRequest.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public RequestBuilder asBitmap() {
        return (GlideRequest) super.asBitmap();
    }

    @Override
    public RequestBuilder asDrawable() {
        return (GlideRequest) super.asDrawable();
    }

    @Override
    protected void setRequestOptions(RequestOptions toApply) {
        // Options of any other type are copied into a fresh GlideOptions through applyOptions, so
        // the stored defaults always have that subtype.
        if (toApply instanceof GlideOptions) {
            super.setRequestOptions(toApply);
        } else {
            super.setRequestOptions(new GlideOptions().applyOptions(toApply));
        }
    }

    public GlideRequest<Drawable> loadString(String string) {
        // Shorthand for asDrawable() followed by load(string).
        return (GlideRequest) asDrawable().load(string);
    }
}
