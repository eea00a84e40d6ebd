package app.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;

import d2.l_2;

import m2.g_2;

import u1.e_2;
import u1.f_2;
import u1.k_2;

/**
 * The request options.
 * */
public final class GlideOptions extends g_2 {
    /**
     * Each override calls the superclass and casts back, so a chain of calls started here still
     * yields GlideOptions.
     */
    @Override
    public m2.a_2 A(boolean isTransformationAllowed) {
        return (GlideOptions) super.A(isTransformationAllowed);
    }

    @Override
    public m2.a_2 D(k_2 transformation) {
        // Calls E(transformation, true) directly instead of going through super.D.
        return (GlideOptions) E(transformation, true);
    }

    @Override
    public m2.a_2 F(boolean skip) {
        return (GlideOptions) super.F(skip);
    }

    /**
     * Same call as a() under a readable name; GlideRequests.q uses it to wrap options of another
     * type.
     */
    public GlideOptions applyOptions(m2.a_2<?> requestOptions) {
        return (GlideOptions) super.a(requestOptions);
    }

    @Override
    public m2.a_2 a(m2.a_2 requestOptions) {
        return (GlideOptions) super.a(requestOptions);
    }

    @Override
    public m2.a_2 b() {
        return (GlideOptions) super.b();
    }

    @Override
    public Object clone() {
        // clone and d_5 share one path: both return super.d_5() cast to GlideOptions.
        return (GlideOptions) super.d_5();
    }

    @Override
    public m2.a_2 d_5() {
        return (GlideOptions) super.d_5();
    }

    @Override
    public m2.a_2 f(Class resourceClass) {
        return (GlideOptions) super.f(resourceClass);
    }

    @Override
    public m2.a_2 g(w1.k_2 strategy) {
        return (GlideOptions) super.g(strategy);
    }

    @Override
    public m2.a_2 i(l_2 strategy) {
        return (GlideOptions) super.i(strategy);
    }

    @Override
    public m2.a_2 j(int resourceId) {
        return (GlideOptions) super.j(resourceId);
    }

    @Override
    public m2.a_2 l() {
        I = true;
        return this;
    }

    @Override
    public m2.a_2 m() {
        return (GlideOptions) super.m();
    }

    @Override
    public m2.a_2 n() {
        return (GlideOptions) super.n();
    }

    @Override
    public m2.a_2 o() {
        return (GlideOptions) super.o();
    }

    @Override
    public m2.a_2 r(int width, int height) {
        return (GlideOptions) super.r(width, height);
    }

    @Override
    public m2.a_2 s(int value) {
        return (GlideOptions) super.s(value);
    }

    @Override
    public m2.a_2 t(Drawable placeholderDrawable) {
        return (GlideOptions) super.t(placeholderDrawable);
    }

    @Override
    public m2.a_2 u(Priority priority) {
        return (GlideOptions) super.u(priority);
    }

    @Override
    public m2.a_2 y(f_2 option, Object value) {
        return (GlideOptions) super.y(option, value);
    }

    @Override
    public m2.a_2 z(e_2 key) {
        return (GlideOptions) super.z(key);
    }
}
