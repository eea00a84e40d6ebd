package belvotix;

import belvotix.a0_2;
import belvotix.h1_2;
import belvotix.v0;
import app.coroutine.f0_2;

public abstract class TypeSubstitution {
    /**
     * Shared instance whose substitute returns null for every key.
     */
    public static final TypeSubstitution EMPTY = new TypeSubstitution() {
        @Override
        public String toString() {
            return "Empty TypeSubstitution";
        }

        @Override
        public v0 substitute(a0_2 key) {
            return null;
        }
    };

    public abstract v0 substitute(a0_2 key);

    /**
     * True only for EMPTY itself; other subclasses must override this to report emptiness.
     */
    public boolean isEmpty() {
        return this == EMPTY;
    }

    public boolean isRaw() {
        return false;
    }

    public boolean isTrivial() {
        return false;
    }

    /**
     * By default annotations come back unchanged.
     */
    public wc.h_2 substituteAnnotations(wc.h_2 annotations) {
        f0_2.m(annotations, "annotations");
        return annotations;
    }

    public a0_2 prepareTopLevel(a0_2 topLevelType, h1_2 position) {
        f0_2.m(topLevelType, "topLevelType");
        f0_2.m(position, "position");
        return topLevelType;
    }
}
