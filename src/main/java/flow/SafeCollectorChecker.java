package flow;

import af.q_2;
import gc.p_2;
import hc.j_2;
import app.coroutine.m_2;
import app.coroutine.z0_2;
import zb.f_2;
import flow.o_2;

// Folds over the emitting context: counts elements shared with the collector's context and
// requires the emitting job to be the collector's job or one of its scope children.
public final class SafeCollectorChecker extends j_2 implements p_2 {
    public final o_2<?> collector;

    /**
     * Created per check. The collector's context t is the reference that every emitting element is
     * compared against.
     */
    public SafeCollectorChecker(o_2<?> collector) {
        super(2);
        this.collector = collector;
    }

    @Override
    public Object t(Object countArg, Object elementArg) {
        // Running fold accumulator: the number of context elements shared with the collector so
        // far.
        int count = ((Number) countArg).intValue();
        f_2.a_2 element = (f_2.a_2) elementArg;
        f_2.b_2 key = element.getKey();
        f_2.a_2 collectorElement = collector.t.get(key);
        int jobTag = z0_2.k;
        if (key != z0_2.b_2.p) {
            if (element == collectorElement) {
                return Integer.valueOf(count + 1);
            }
            // A non-job element that differs poisons the total. Later increments from
            // Integer.MIN_VALUE stay far below any real count.
            return Integer.MIN_VALUE;
        }
        z0_2 expectedParent = (z0_2) collectorElement;
        z0_2 collectedParent = (z0_2) element;
        // Climbs from the emitting job through parent handles. It stops on reaching the
        // collector's job, a null parent, or a job that is not a q_2.
        while (true) {
            z0_2 job = null;
            if (collectedParent == null) {
                break;
            }
            if (collectedParent != expectedParent) {
                if (collectedParent instanceof q_2) {
                    m_2 handle = ((q_2) collectedParent).N();
                    if (handle != null) {
                        job = handle.getParent();
                    }
                    collectedParent = job;
                } else {
                    break;
                }
            } else {
                break;
            }
        }
        // Throws when the climb ran out of parents while the collector has a job, or when it
        // stopped at an unrelated job. If both jobs are null, the check passes.
        if (collectedParent != expectedParent) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ");
            sb2.append(collectedParent);
            sb2.append(", expected child of ");
            sb2.append(expectedParent);
            sb2.append(".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
            throw new IllegalStateException(sb2.toString().toString());
        } else if (expectedParent != null) {
            return Integer.valueOf(count + 1);
        } else {
            // No job on either side, so the job key adds nothing to the count.
            return Integer.valueOf(count);
        }
    }
}
