package app.filter.listener;

import java.util.Comparator;

import bb.a_2;

import ru.torrodex.mobileapp.domain.models.catalog.Sort;

/**
 * Orders Sort entries by getSort() through bb.a_2.i. Any other element type throws
 * ClassCastException.
 */
public final class SortComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return a_2.i(((Sort) obj).getSort(), ((Sort) obj2).getSort());
    }
}
