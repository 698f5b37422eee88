package app.data;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One Function0 class whose behaviour is chosen by kind, so a wrong kind silently picks another
 * branch.
 */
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
                return (List) owner.sidebarState.getValue();
            case 1:
                return owner.gateTwo.snapshot().items;
            case 2:
                // Kinds 2 and 3 do the same thing and return Unit.
                owner.refreshIfNeeded();
                return Unit.INSTANCE;
            case 3:
                owner.refreshIfNeeded();
                return Unit.INSTANCE;
            default:
                f0.a0_2 signal = owner.gateOne;
                // True only when both counters read zero.
                return signal.d.b.g() == 0 && signal.d.c.g() == 0;
        }
    }
}
