package belvotix;

import belvotix.a0_2;
import app.coroutine.f0_2;

public final class TypeSubstitutionStringifier extends hc.j_2 implements gc.l_2 {
    /**
     * Single shared instance with no fields of its own.
     */
    public static final TypeSubstitutionStringifier INSTANCE = new TypeSubstitutionStringifier();

    public TypeSubstitutionStringifier() {
        super(1);
    }

    @Override
    public Object v(Object o) {
        a0_2 it = (a0_2) o;
        f0_2.m(it, "it");
        return it.toString();
    }
}
