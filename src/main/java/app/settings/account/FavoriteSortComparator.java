/*
 * Orders WatchListVideoItem values for the favorites list, largest first. kind 0 sorts by watch
 * count and any other kind sorts by parsed watch time.
 */
package app.settings.account;

import java.util.Comparator;

import app.data.WatchListVideoItem;

import app.ui.ScreenComponents;

public final class FavoriteSortComparator implements Comparator {

    public final int kind;

    public FavoriteSortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                // descending by watch count
                WatchListVideoItem item = (WatchListVideoItem) obj;
                WatchListVideoItem other = (WatchListVideoItem) obj2;
                // The arguments are swapped so that larger counts come first. An item with count 3
                // against another with count 5 gives compareValues(5, 3) > 0, which places the
                // item after the other.
                return kotlin.comparisons.ComparisonsKt.compareValues(other.getWatchCount(), item.getWatchCount());
            }
            default: {
                // descending by watch time, unparsable times count as 0
                WatchListVideoItem item = (WatchListVideoItem) obj;
                WatchListVideoItem other = (WatchListVideoItem) obj2;
                Long otherMillis = ScreenComponents.parseIsoToEpochMillis(other.getWatchedAt());
                if (otherMillis == null) {
                    // Counting a missing time as 0 sends that item to the end of the descending
                    // order, after every item with a positive epoch time.
                    otherMillis = 0L;
                }
                long otherValue = otherMillis.longValue();
                Long itemMillis = ScreenComponents.parseIsoToEpochMillis(item.getWatchedAt());
                return kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(otherValue), Long.valueOf(itemMillis != null ? itemMillis.longValue() : 0L));
            }
        }
    }
}
