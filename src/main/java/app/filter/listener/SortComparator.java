package app.filter.listener;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import ru.torrodex.mobileapp.domain.models.catalog.Sort;

/**
 * Orders Sort entries by getSort() through ComparisonsKt.compareValues. Any other element type throws
 * ClassCastException.
 */
public final class SortComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((Sort) obj).getSort(), ((Sort) obj2).getSort());
    }
}
