package app.insights;

import java.util.ArrayList;
import java.util.Set;

import app.data.ReportCategory;
import app.data.ReportPayload;
import kotlin.collections.CollectionsKt;

public final class MinutesCalculator {
    /**
     * Sums the shares of the categories whose key is in {@code ids}; a category without a
     * positive share falls back to its minutes divided by {@code days} (the week's total minutes).
     */
    public static final double categoryShare(ReportPayload payload, int days, Set ids) {
        // Each matching category counts its own share when that is positive; otherwise
        // minutes divided by the total. Example: 30 minutes of 120 adds 0.25.
        double sum$iv;
        Iterable $this$sumOf$iv = payload.getTopCategories();
        double sum$iv2 = 0.0d;
        ArrayList destination$iv$iv = new ArrayList<>();
        for (Object element$iv$iv : $this$sumOf$iv) {
            // Keeps only categories whose id is in ids; an empty set gives 0.0.
            if (CollectionsKt.contains((Iterable) ids, ((ReportCategory) element$iv$iv).getKey())) {
                destination$iv$iv.add(element$iv$iv);
            }
        }
        for (Object element : destination$iv$iv) {
            ReportCategory act = (ReportCategory) element;
            double perDayAverageMinutes = act.getShare();
            if (perDayAverageMinutes > 0.0d) {
                sum$iv = perDayAverageMinutes;
            } else {
                int secondsWatched = act.getMinutes();
                // When days is 0 this division yields Infinity or NaN, not an exception, because
                // it is floating point.
                sum$iv = ((double) secondsWatched) / ((double) days);
            }
            sum$iv2 += sum$iv;
        }
        return sum$iv2;
    }
}
