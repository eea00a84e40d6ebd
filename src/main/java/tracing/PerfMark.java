/*
 * Chooses the tracer implementation once, during class initialization: it loads a named class by
 * reflection, requires it to extend TracerBase and builds it with ROOT_TAG, otherwise falling back
 * to a plain TracerBase. Any error is logged only after impl is set.
 */
package tracing;

import io.perfmark.Link;
import io.perfmark.Tag;

import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class PerfMark {
    public static TracerBase impl;

    static {
        Class<?> implClass = null;
        Throwable error = null;
        Level level = Level.WARNING;
        try {
            implClass = Class.forName(
                            "io.perfmark.impl.SecretPerfMarkImpl$PerfMarkImpl");
        } catch (ClassNotFoundException e) {
            // A missing class logs at FINE; other failures keep WARNING.
            level = Level.FINE;
            error = e;
        } catch (Throwable t) {
            error = t;
        }

        TracerBase tmp = null;
        if (implClass != null) {
            try {
                tmp = implClass.asSubclass(TracerBase.class).getConstructor(Tag.class).newInstance(TracerBase.ROOT_TAG);
            } catch (Throwable t) {
                error = t;
            }
        }
        if (tmp != null) {
            impl = tmp;
        } else {
            impl = new TracerBase(TracerBase.ROOT_TAG);
        }

        if (error != null) {
            Logger.getLogger(PerfMark.class.getName()).log(level, "Error during PerfMark.<clinit>", error);
        }
    }

    /**
     * Returns the shared TracerBase link whichever implementation was chosen.
     */
    public static Link getTracer() {
        Objects.requireNonNull(impl);
        return TracerBase.NO_OP_TAG;
    }
}
