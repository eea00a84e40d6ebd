package tracing;

import perf.Tracer;

public class TracerBase {
    public static final ColorUtils ROOT_TAG = new ColorUtils("", Long.MIN_VALUE);
    public static final Tracer NO_OP_TAG = new Tracer(Long.MIN_VALUE);

    /**
     * Only the shared ROOT_TAG instance is accepted, so constructing one requires access to it.
     */
    public TracerBase(ColorUtils rootTag) {
        if (rootTag != ROOT_TAG) {
            throw new AssertionError("nope");
        }
    }
}
