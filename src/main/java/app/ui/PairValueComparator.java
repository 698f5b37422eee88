package app.ui;

import kotlin.Pair;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders pairs by their second component only; both values must be Comparable, otherwise the cast
 * throws.
 */
public final class PairValueComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues((Comparable) ((Pair) obj).getSecond(), (Comparable) ((Pair) obj2).getSecond());
    }
}
