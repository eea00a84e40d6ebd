/*
 * A one-argument function object that turns a KotlinType into its toString text; the single shared
 * INSTANCE can be passed wherever a Function1 is expected.
 */
package belvotix;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TypeSubstitutionStringifier extends Lambda implements Function1 {
    public static final TypeSubstitutionStringifier INSTANCE = new TypeSubstitutionStringifier();

    public TypeSubstitutionStringifier() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // An argument that is not a KotlinType makes the cast throw ClassCastException.
        KotlinType it = (KotlinType) o;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.toString();
    }
}
