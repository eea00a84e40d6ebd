/*
 * Base for type substitutions: a subclass supplies substitute, which returns the replacement
 * projection for a type, or null when there is none. The default hooks return annotations and
 * top-level types as given and report neither raw nor trivial. isEmpty is true only for the shared
 * EMPTY instance unless a subclass overrides it.
 */
package belvotix;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.jvm.internal.Intrinsics;

public abstract class TypeSubstitution {
    /**
     * Shared no-op substitution whose substitute returns null for every key.
     */
    public static final TypeSubstitution EMPTY = new TypeSubstitution() {
        @Override
        public String toString() {
            return "Empty TypeSubstitution";
        }

        @Override
        public TypeProjection substitute(KotlinType key) {
            return null;
        }
    };

    public abstract TypeProjection substitute(KotlinType key);

    public boolean isEmpty() {
        // This is an identity test, so another instance that substitutes nothing still reports
        // non-empty unless it overrides isEmpty, as ArgumentSubstitution does.
        return this == EMPTY;
    }

    public boolean isRaw() {
        return false;
    }

    public boolean isTrivial() {
        return false;
    }

    public Annotations substituteAnnotations(Annotations annotations) {
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        return annotations;
    }

    public KotlinType prepareTopLevel(KotlinType topLevelType, Variance position) {
        Intrinsics.checkNotNullParameter(topLevelType, "topLevelType");
        Intrinsics.checkNotNullParameter(position, "position");
        return topLevelType;
    }
}
