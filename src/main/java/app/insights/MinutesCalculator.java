package app.insights;

import java.util.ArrayList;
import java.util.Set;

import app.data.ReportCategory;
import app.data.ReportPayload;
import kotlin.collections.CollectionsKt;

public final class MinutesCalculator {
    /**
     * Sums per-day minutes over the categories whose id is in {@code ids}; a category without a
     * positive per-day average falls back to its watched seconds divided by {@code days}.
     */
    public static final double averageMinutes(ReportPayload payload, int days, Set ids) {
        // Each matching category counts its own per-day average when that is positive; otherwise
        // seconds divided by days. Example: 600 seconds over 5 days adds 120.0.
        double sum$iv;
        Iterable $this$sumOf$iv = payload.topCategories;
        double sum$iv2 = 0.0d;
        ArrayList destination$iv$iv = new ArrayList<>();
        for (Object element$iv$iv : $this$sumOf$iv) {
            // Keeps only categories whose id is in ids; an empty set gives 0.0.
            if (CollectionsKt.contains((Iterable) ids, ((ReportCategory) element$iv$iv).categoryId)) {
                destination$iv$iv.add(element$iv$iv);
            }
        }
        for (Object element : destination$iv$iv) {
            ReportCategory act = (ReportCategory) element;
            double perDayAverageMinutes = act.perDayAverageMinutes;
            if (perDayAverageMinutes > 0.0d) {
                sum$iv = perDayAverageMinutes;
            } else {
                int secondsWatched = act.secondsWatched;
                // When days is 0 this division yields Infinity or NaN, not an exception, because
                // it is floating point.
                sum$iv = ((double) secondsWatched) / ((double) days);
            }
            sum$iv2 += sum$iv;
        }
        return sum$iv2;
    }
}
