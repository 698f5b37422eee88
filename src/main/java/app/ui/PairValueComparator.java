package app.ui;

import kotlin.Pair;
import java.util.Comparator;

/**
 * Orders pairs by their f component only; both values must be Comparable, otherwise the cast
 * throws.
 */
public final class PairValueComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return cd.d_2.f((Comparable) ((Pair) obj).f, (Comparable) ((Pair) obj2).f);
    }
}
