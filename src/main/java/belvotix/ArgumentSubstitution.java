/*
 * Maps type parameters to type arguments by position. substitute resolves a KotlinType to its
 * TypeParameterDescriptor and returns the argument at that parameter's index, but only if the
 * parameter stored at that index has the same type constructor. typeParameters and typeArguments
 * are parallel arrays. isEmpty looks only at the arguments, and isRaw reports the flag given at
 * construction.
 */
package belvotix;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.jvm.internal.Intrinsics;

public final class ArgumentSubstitution extends TypeSubstitution {
    /**
     * Stored as given and returned unchanged by isRaw.
     */
    public final boolean isRaw;
    public final TypeProjection[] typeArguments;
    public final TypeParameterDescriptor[] typeParameters;

    public ArgumentSubstitution(TypeParameterDescriptor[] parameters, TypeProjection[] arguments, boolean isRaw) {
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        this.typeParameters = parameters;
        this.typeArguments = arguments;
        this.isRaw = isRaw;
    }

    @Override
    public boolean isRaw() {
        return this.isRaw;
    }

    @Override
    public TypeProjection substitute(KotlinType key) {
        TypeParameterDescriptor typeParameterDescriptor;
        ClassifierDescriptor classifier = key.getConstructor().getDeclarationDescriptor();
        if (classifier instanceof TypeParameterDescriptor) {
            typeParameterDescriptor = (TypeParameterDescriptor) classifier;
        } else {
            typeParameterDescriptor = null;
        }
        // Keys whose classifier is not a TypeParameterDescriptor get null, which means no substitution.
        if (typeParameterDescriptor == null) {
            return null;
        }
        // Example: with parameters [K, V] and arguments [String, Int], a key whose classifier is V
        // has index 1, the constructor check matches, and Int is returned. A parameter with index
        // 2, or one from another declaration at index 0, gets null.
        int index = typeParameterDescriptor.getIndex();
        TypeParameterDescriptor[] parameters = this.typeParameters;
        // Only substitute when the parameter at that index is the same one.
        if (index < parameters.length && Intrinsics.areEqual(parameters[index].getTypeConstructor(), typeParameterDescriptor.getTypeConstructor())) {
            return this.typeArguments[index];
        }
        return null;
    }

    @Override
    public boolean isEmpty() {
        // No arguments means empty, even if parameters were supplied.
        return this.typeArguments.length == 0;
    }
}
