/*
 * Rounds a seconds count down to the nearest entry of a fixed, ascending list of intervals.
 */
package app.data;

import java.util.List;
import java.util.ListIterator;

public abstract class IntervalPicker {

    /**
     * This list must stay in ascending order, because the backward scan relies on that to return
     * the largest value that fits.
     */
    public static final List INTERVALS_SECONDS = java.util.Arrays.asList(
        new Integer[]{0, 120, 300, 600, 1200, 1800, 3600});

    // Largest listed interval that does not exceed the given seconds, or 0.
    public static final int pickInterval(int seconds) {
        List list = INTERVALS_SECONDS;
        // The scan walks backward from the end, so the first entry not above seconds is the
        // largest one. For example, 700 skips 3600, 1800 and 1200, then stops at 600.
        ListIterator iterator = list.listIterator(list.size());
        Integer match;
        while (true) {
            Object candidate;
            if (iterator.hasPrevious()) {
                candidate = iterator.previous();
                if (seconds < ((Number) candidate).intValue()) {
                    continue;
                }
                match = (Integer) candidate;
                break;
            }
            // This is reached only for negative input, since 0 is the smallest entry; the result
            // is then 0 as well.
            match = null;
            break;
        }
        return match != null ? match : 0;
    }
}
