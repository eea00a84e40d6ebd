package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import app.glide.RequestBuilder;
import app.glide.RequestManager;

import d2.l_2;

import m2.f_2;

import u1.e_2;
import u1.k_2;

/**
 * The request Builder.
 *
 * @param <TranscodeType> The type of resource this {@link GlideRequest} will try to decode.
 * */
public class GlideRequest<TranscodeType> extends RequestBuilder {

    public GlideRequest(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Every override delegates and casts back to GlideRequest, so a chain of builder calls keeps
     * the subclass type.
     */
    @Override
    public m2.a_2 A(boolean isTransformationAllowed) {
        return (GlideRequest) super.A(isTransformationAllowed);
    }

    @Override
    public m2.a_2 D(k_2 transformation) {
        // Uses E(transformation, true), the same call GlideOptions.D makes.
        return (GlideRequest) E(transformation, true);
    }

    @Override
    public m2.a_2 F(boolean skip) {
        return (GlideRequest) super.F(skip);
    }

    @Override
    public RequestBuilder G(f_2 listener) {
        return (GlideRequest) super.G(listener);
    }

    /**
     * Readable alias for g(strategy).
     */
    public GlideRequest<TranscodeType> downsample(w1.k_2 strategy) {
        return (GlideRequest) super.g(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest) super.clone();
    }

    @Override
    public GlideRequest<TranscodeType> j(int resourceId) {
        return (GlideRequest) super.j(resourceId);
    }

    /**
     * Single-size form; it makes the same call as s(value) below.
     */
    public GlideRequest<TranscodeType> override(int size) {
        return (GlideRequest) super.s(size);
    }

    @Override
    public GlideRequest<TranscodeType> t(Drawable drawable) {
        return (GlideRequest) super.t(drawable);
    }

    @Override
    public RequestBuilder H_2(m2.a_2 requestOptions) {
        return (GlideRequest) super.H_2(requestOptions);
    }

    @Override
    public RequestBuilder N(Integer resourceId) {
        return (GlideRequest) super.N(resourceId);
    }

    /**
     * P and O both go through R rather than through the superclass overrides.
     */
    @Override
    public RequestBuilder P(String string) {
        return (GlideRequest) R(string);
    }

    @Override
    public RequestBuilder O(Object model) {
        return (GlideRequest) R(model);
    }

    @Override
    public m2.a_2 a(m2.a_2 requestOptions) {
        // a() goes to H_2, so both names apply options the same way.
        return (GlideRequest) super.H_2(requestOptions);
    }

    @Override
    public m2.a_2 d_5() {
        // d_5 returns clone(), so the copy stays typed as GlideRequest.
        return clone();
    }

    @Override
    public m2.a_2 f(Class resourceClass) {
        return (GlideRequest) super.f(resourceClass);
    }

    @Override
    public m2.a_2 g(w1.k_2 strategy) {
        return (GlideRequest) super.g(strategy);
    }

    @Override
    public m2.a_2 i(l_2 strategy) {
        return (GlideRequest) super.i(strategy);
    }

    @Override
    public m2.a_2 l() {
        I = true;
        return this;
    }

    @Override
    public m2.a_2 m() {
        return (GlideRequest) super.m();
    }

    @Override
    public m2.a_2 n() {
        return (GlideRequest) super.n();
    }

    @Override
    public m2.a_2 o() {
        return (GlideRequest) super.o();
    }

    @Override
    public m2.a_2 r(int width, int height) {
        return (GlideRequest) super.r(width, height);
    }

    @Override
    public m2.a_2 s(int value) {
        return (GlideRequest) super.s(value);
    }

    @Override
    public m2.a_2 u(Priority priority) {
        return (GlideRequest) super.u(priority);
    }

    @Override
    public m2.a_2 y(u1.f_2 option, Object value) {
        return (GlideRequest) super.y(option, value);
    }

    @Override
    public m2.a_2 z(e_2 key) {
        return (GlideRequest) super.z(key);
    }
}
