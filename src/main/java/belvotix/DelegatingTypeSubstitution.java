/*
 * Wraps another TypeSubstitution and forwards substitute, isEmpty, substituteAnnotations and
 * prepareTopLevel to it unchanged. isRaw and isTrivial are not forwarded, so they keep the base
 * class answer of false whatever the delegate reports.
 */
package belvotix;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.jvm.internal.Intrinsics;

public final class DelegatingTypeSubstitution extends TypeSubstitution {
    public final TypeSubstitution delegate;

    public DelegatingTypeSubstitution(TypeSubstitution delegate) {
        // The delegate is not checked here; each forwarded call needs it to be non-null.
        this.delegate = delegate;
    }

    @Override
    public Annotations substituteAnnotations(Annotations annotations) {
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        return this.delegate.substituteAnnotations(annotations);
    }

    @Override
    public TypeProjection substitute(KotlinType key) {
        return this.delegate.substitute(key);
    }

    @Override
    public boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override
    public KotlinType prepareTopLevel(KotlinType topLevelType, Variance position) {
        Intrinsics.checkNotNullParameter(topLevelType, "topLevelType");
        Intrinsics.checkNotNullParameter(position, "position");
        return this.delegate.prepareTopLevel(topLevelType, position);
    }
}
