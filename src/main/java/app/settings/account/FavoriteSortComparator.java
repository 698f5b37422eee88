package app.settings.account;

import java.util.Comparator;

import app.data.WatchListVideoItem;

import app.ui.ScreenComponents;

import net.selladex.d_2;

/**
 * Sorts watch-list items newest or most-watched first; swapping the arguments is what gives
 * descending order.
 */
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
                return d_2.f(other.watchCount, item.watchCount);
            }
            default: {
                // descending by watch time, unparsable times count as 0
                WatchListVideoItem item = (WatchListVideoItem) obj;
                WatchListVideoItem other = (WatchListVideoItem) obj2;
                Long otherMillis = ScreenComponents.parseIsoToEpochMillis(other.watchedAt);
                if (otherMillis == null) {
                    otherMillis = 0L;
                }
                long otherValue = otherMillis.longValue();
                Long itemMillis = ScreenComponents.parseIsoToEpochMillis(item.watchedAt);
                return d_2.f(Long.valueOf(otherValue), Long.valueOf(itemMillis != null ? itemMillis.longValue() : 0L));
            }
        }
    }
}
