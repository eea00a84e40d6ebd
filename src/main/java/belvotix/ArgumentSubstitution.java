package belvotix;

import belvotix.a0_2;
import belvotix.v0;
import app.coroutine.f0_2;

/**
 * Maps type parameters to arguments by position: typeParameters[i] pairs with typeArguments[i].
 */
public final class ArgumentSubstitution extends TypeSubstitution {
    public final boolean isRaw;
    public final v0[] typeArguments;
    public final vc.v0[] typeParameters;

    public ArgumentSubstitution(vc.v0[] parameters, v0[] arguments, boolean isRaw) {
        f0_2.m(parameters, "parameters");
        f0_2.m(arguments, "arguments");
        this.typeParameters = parameters;
        this.typeArguments = arguments;
        this.isRaw = isRaw;
    }

    @Override
    public boolean isRaw() {
        return this.isRaw;
    }

    @Override
    public v0 substitute(a0_2 key) {
        vc.v0 typeParameterDescriptor;
        vc.h_2 classifier = key.W0().B();
        if (classifier instanceof vc.v0) {
            typeParameterDescriptor = (vc.v0) classifier;
        } else {
            typeParameterDescriptor = null;
        }
        // Keys whose classifier is not a vc.v0 get null, which means no substitution.
        if (typeParameterDescriptor == null) {
            return null;
        }
        // The bound check covers only typeParameters, so typeArguments must be at least as long.
        int index = typeParameterDescriptor.e();
        vc.v0[] parameters = this.typeParameters;
        // Only substitute when the parameter at that index is the same one.
        if (index < parameters.length && f0_2.i(parameters[index].q(), typeParameterDescriptor.q())) {
            return this.typeArguments[index];
        }
        return null;
    }

    @Override
    public boolean isEmpty() {
        // Only typeArguments decides emptiness; typeParameters is ignored here.
        return this.typeArguments.length == 0;
    }
}
