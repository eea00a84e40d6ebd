package belvotix;

import belvotix.a0_2;
import belvotix.h1_2;
import belvotix.v0;
import app.coroutine.f0_2;

/**
 * Forwards four calls to delegate; isRaw and isTrivial are not forwarded and stay false.
 */
public final class DelegatingTypeSubstitution extends TypeSubstitution {
    public final TypeSubstitution delegate;

    public DelegatingTypeSubstitution(TypeSubstitution delegate) {
        this.delegate = delegate;
    }

    @Override
    public wc.h_2 substituteAnnotations(wc.h_2 annotations) {
        f0_2.m(annotations, "annotations");
        return this.delegate.substituteAnnotations(annotations);
    }

    @Override
    public v0 substitute(a0_2 key) {
        return this.delegate.substitute(key);
    }

    @Override
    public boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override
    public a0_2 prepareTopLevel(a0_2 topLevelType, h1_2 position) {
        f0_2.m(topLevelType, "topLevelType");
        f0_2.m(position, "position");
        return this.delegate.prepareTopLevel(topLevelType, position);
    }
}
