/*
 * Orders PickupInfo items by ascending distance for use in sorting.
 */
package app.checkout.pickup;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import ru.torrodex.mobileapp.domain.models.delivery.PickupInfo;

public final class DistanceComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        // Each argument is cast to PickupInfo; Kotlin's compareValues places a null distance
        // before any non-null one.
        return ComparisonsKt.compareValues(((PickupInfo) t).getDistance(), ((PickupInfo) t2).getDistance());
    }
}
