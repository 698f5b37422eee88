package app.ui;

import java.util.List;
import java.util.Set;

/**
 * Holds every argument of drawVideoList so the call can be replayed with the same values.
 */
public final class FullScreenLambda implements sb.e_2 {
    public final List items;
    public final sb.c_2 onItem;
    public final i1.r_2 modifier;
    public final sb.e_2 itemContent;
    public final sb.a_2 action;
    public final Set firstSet;
    public final sb.c_2 firstCallback;
    public final sb.c_2 secondCallback;
    public final sb.c_2 thirdCallback;
    public final sb.c_2 fourthCallback;
    public final Set secondSet;
    public final int count;
    public final f0.a0_2 listState;
    public final float firstSize;
    public final float secondSize;
    public final sb.c_2 fifthCallback;
    public final int changed;
    /**
     * Holds a second set of change flags for the call, passed without the bit 1 that the first set
     * gets.
     */
    public final int changedHigh;
    public final int mask;

    public FullScreenLambda(List items, sb.c_2 onItem, i1.r_2 modifier, sb.e_2 itemContent, sb.a_2 action, Set firstSet, sb.c_2 firstCallback, sb.c_2 secondCallback, sb.c_2 thirdCallback, sb.c_2 fourthCallback, Set secondSet, int count, f0.a0_2 listState, float firstSize, float secondSize, sb.c_2 fifthCallback, int changed, int changedHigh, int mask) {
        this.items = items;
        this.onItem = onItem;
        this.modifier = modifier;
        this.itemContent = itemContent;
        this.action = action;
        this.firstSet = firstSet;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.secondSet = secondSet;
        this.count = count;
        this.listState = listState;
        this.firstSize = firstSize;
        this.secondSize = secondSize;
        this.fifthCallback = fifthCallback;
        this.changed = changed;
        this.changedHigh = changedHigh;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        w0.n_2 composer = (w0.n_2) composerArg;
        ((Integer) changedArg).getClass();
        // Only the low flags get bit 1 set, and the high flags go to G unchanged.
        int flags = w0.b_2.G(this.changed | 1);
        int flagsHigh = w0.b_2.G(this.changedHigh);
        // The argument order must match the fields exactly, and the two sets and five callbacks
        // are easy to swap because their types are the same.
        VideoCardComposables.drawVideoList(this.items, this.onItem, this.modifier, this.itemContent, this.action, this.firstSet, this.firstCallback, this.secondCallback, this.thirdCallback, this.fourthCallback, this.secondSet, this.count, this.listState, this.firstSize, this.secondSize, this.fifthCallback, composer, flags, flagsHigh, this.mask);
        return db.d0_2.a;
    }
}
