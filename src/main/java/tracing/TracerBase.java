/*
 * Base tracer whose constructor accepts only the exact ROOT_TAG instance, by reference, throwing
 * AssertionError otherwise.
 */
package tracing;

import io.perfmark.Link;
import io.perfmark.Tag;

public class TracerBase {
    public static final Tag ROOT_TAG = io.perfmark.PerfMark.createTag("", Long.MIN_VALUE);
    public static final Link NO_OP_TAG = io.perfmark.PerfMark.linkOut();

    public TracerBase(Tag rootTag) {
        if (rootTag != ROOT_TAG) {
            throw new AssertionError("nope");
        }
    }
}
