package flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

// Folds over the emitting context: counts elements shared with the collector's context and
// requires the emitting job to be the collector's job or one of its scope children.
public final class SafeCollectorChecker extends Lambda implements Function2 {
    public final SafeCollector<?> collector;

    /**
     * Created per check. The collector's context collectContext is the reference that every emitting element is
     * compared against.
     */
    public SafeCollectorChecker(SafeCollector<?> collector) {
        super(2);
        this.collector = collector;
    }

    @Override
    public Object invoke(Object countArg, Object elementArg) {
        // Running fold accumulator: the number of context elements shared with the collector so
        // far.
        int count = ((Number) countArg).intValue();
        CoroutineContext.Element element = (CoroutineContext.Element) elementArg;
        CoroutineContext.Key key = element.getKey();
        CoroutineContext.Element collectorElement = collector.collectContext.get(key);
        if (key != Job.Key) {
            if (element == collectorElement) {
                return Integer.valueOf(count + 1);
            }
            // A non-job element that differs poisons the total. Later increments from
            // Integer.MIN_VALUE stay far below any real count.
            return Integer.MIN_VALUE;
        }
        Job expectedParent = (Job) collectorElement;
        Job collectedParent = (Job) element;
        // Climbs from the emitting job through parent handles. It stops on reaching the
        // collector's job, a null parent, or a job that is not a ScopeCoroutine.
        while (true) {
            Job job = null;
            if (collectedParent == null) {
                break;
            }
            if (collectedParent != expectedParent) {
                if (collectedParent instanceof ScopeCoroutine) {
                    ChildHandle handle = ((ScopeCoroutine) collectedParent).getParentHandle$kotlinx_coroutines_core();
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
