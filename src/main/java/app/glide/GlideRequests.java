package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import app.glide.RequestBuilder;
import app.glide.RequestManager;

import j2.h_2;
import j2.m_2;

import m2.g_2;

/**
 * Requests manager.
 * */
public class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, h_2 lifecycle, m_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public RequestBuilder l(Class resourceClass) {
        // Every typed request is built as a GlideRequest tied to this manager.
        return new GlideRequest<>(p, this, resourceClass, q);
    }

    @Override
    public RequestBuilder m() {
        return (GlideRequest) l(Bitmap.class).H_2(RequestManager.z);
    }

    @Override
    public RequestBuilder n() {
        return (GlideRequest) super.n();
    }

    @Override
    public void q(g_2 toApply) {
        // Stored options are always GlideOptions: options of any other type are wrapped first.
        if (toApply instanceof GlideOptions) {
            super.q(toApply);
        } else {
            super.q(new GlideOptions().applyOptions(toApply));
        }
    }

    public GlideRequest<Drawable> loadString(String string) {
        // Shorthand for n() followed by P(string).
        return (GlideRequest) n().P(string);
    }
}
