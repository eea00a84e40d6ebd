/*
 * Orders CancellationReason items by their sort value; Kotlin's compareValues places null sort
 * values before all non-null ones.
 */
package ordershistory;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import ru.torrodex.mobileapp.domain.models.order.CancellationReason;

public final class CancellationReasonComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        // Example: sort values 3, 1 and null come out as null, 1, 3.
        return ComparisonsKt.compareValues(((CancellationReason) t).getSort(), ((CancellationReason) t2).getSort());
    }
}
