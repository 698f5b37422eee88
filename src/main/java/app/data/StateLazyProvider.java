/*
 * Function0 whose result depends on kind, reading from a HomeFeedRepository. Kind 0 returns the
 * recommended list and kind 1 copies the warmup state into a list. Kinds 2 and 3 both trigger
 * prefetch and return Unit. Any other kind reports whether the feed is scrolled to the very top.
 */
package app.data;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateLazyProvider implements Function0 {

    public final int kind;
    public final HomeFeedRepository owner;

    public StateLazyProvider(HomeFeedRepository owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return (List) owner.getRecommendedState().getValue();
            case 1:
                return owner.getWarmupState().toList();
            case 2:
                owner.prefetch();
                return Unit.INSTANCE;
            case 3:
                owner.prefetch();
                return Unit.INSTANCE;
            default:
                androidx.compose.foundation.lazy.LazyListState signal = owner.getFeedListState();
                // True only when the first visible item is index 0 with zero scroll offset; a
                // partly scrolled first item gives false.
                return signal.getFirstVisibleItemIndex() == 0 && signal.getFirstVisibleItemScrollOffset() == 0;
        }
    }
}
