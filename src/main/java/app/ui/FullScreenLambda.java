/*
 * Holds every argument of one VideoCardComposables.drawVideoList call, including the item list,
 * callbacks, two sets, a LazyGridState and two sizes, and replays that call as a function of a
 * Composer and an Integer. The constructor only copies its nineteen arguments. invoke derives two
 * flag words from the stored changed values and passes them, with the stored mask, after the
 * composer.
 */
package app.ui;

import java.util.List;
import java.util.Set;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FullScreenLambda implements Function2 {
    public final List items;
    public final Function1 onItem;
    public final Modifier modifier;
    public final Function2 itemContent;
    public final Function0 action;
    public final Set firstSet;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    public final Function1 fourthCallback;
    public final Set secondSet;
    public final int count;
    public final androidx.compose.foundation.lazy.grid.LazyGridState listState;
    public final float firstSize;
    public final float secondSize;
    public final Function1 fifthCallback;
    /**
     * changed and changedHigh are two separate flag words, and invoke forces bit 0 on only in
     * changed.
     */
    public final int changed;
    public final int changedHigh;
    /**
     * mask is forwarded unchanged as the last argument of drawVideoList.
     */
    public final int mask;

    public FullScreenLambda(List items, Function1 onItem, Modifier modifier, Function2 itemContent, Function0 action, Set firstSet, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, Function1 fourthCallback, Set secondSet, int count, androidx.compose.foundation.lazy.grid.LazyGridState listState, float firstSize, float secondSize, Function1 fifthCallback, int changed, int changedHigh, int mask) {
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
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Setting bit 0 applies only to the low flag word, so changed 6 becomes 7, while
        // changedHigh passes through updateChangedFlags as stored. The Integer argument is cast
        // for its type only and otherwise ignored.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int flagsHigh = RecomposeScopeImplKt.updateChangedFlags(this.changedHigh);
        // Argument order must match drawVideoList exactly. Several neighbours share a type (four
        // Function1 callbacks in a row, two Sets, two floats), so a swap would still compile.
        VideoCardComposables.drawVideoList(this.items, this.onItem, this.modifier, this.itemContent, this.action, this.firstSet, this.firstCallback, this.secondCallback, this.thirdCallback, this.fourthCallback, this.secondSet, this.count, this.listState, this.firstSize, this.secondSize, this.fifthCallback, composer, flags, flagsHigh, this.mask);
        return Unit.INSTANCE;
    }
}
