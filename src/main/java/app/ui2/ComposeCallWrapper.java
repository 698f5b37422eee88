/*
 * Replays one of two screen-level composable calls with arguments captured at construction. The
 * first constructor sets variant 0 and routes invoke to BlockShowsKt.blockShowsScreen; the second
 * sets variant 1 and routes to ScreenTimeUi2.scheduleDialog. Arguments sit in untyped Object
 * fields whose meaning depends on the variant, and invoke casts them back to the types that
 * constructor accepted. The Composer is forwarded, while the incoming changed value is only cast;
 * the stored count, with its lowest bit set, is passed on as the changed flags.
 */
package app.ui2;

import app.data.ApiClient;
import app.data.EventTracker;
import app.data.PrefsStore;
import app.data.ScreenTimeSchedule;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ComposeCallWrapper implements Function2 {
    /**
     * Selects the branch in invoke and so decides how first to eighth are cast. Only the
     * constructors set it, so each stored object matches its cast.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final Function0 action;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final boolean flag;
    public final int count;
    public final int mode;

    /**
     * Parameters third to eighth land in fields of the same names; the callee receives flag first
     * and then action.
     */
    public ComposeCallWrapper(BlockListViewModel first, ApiClient second, PrefsStore third, EventTracker fourth, CoroutineScope fifth, String sixth, String seventh, Modifier eighth, boolean flag, Function0 action, int count, int mode) {
        this.variant = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.flag = flag;
        this.action = action;
        this.count = count;
        this.mode = mode;
    }

    /**
     * Here action is the third parameter and goes third to scheduleDialog, right after first and
     * second, while flag, count and mode keep their trailing positions.
     */
    public ComposeCallWrapper(ScreenTimeSchedule first, Function1 second, Function0 action, Function2 third, Boolean fourth, Function1 fifth, Boolean sixth, Function1 seventh, Function0 eighth, boolean flag, int count, int mode) {
        this.variant = 1;
        this.first = first;
        this.second = second;
        this.action = action;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.flag = flag;
        this.count = count;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (this.variant) {
            case 0: {
                BlockListViewModel first = (BlockListViewModel) this.first;
                ApiClient second = (ApiClient) this.second;
                PrefsStore third = (PrefsStore) this.third;
                EventTracker fourth = (EventTracker) this.fourth;
                CoroutineScope fifth = (CoroutineScope) this.fifth;
                String sixth = (String) this.sixth;
                String seventh = (String) this.seventh;
                Modifier eighth = (Modifier) this.eighth;
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).getClass();
                // Setting bit 0 marks the replayed call as forced, the usual Compose step when a
                // scope is re-run, so the call does not skip on its own changed checks. mode is
                // passed unchanged as the last argument.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                BlockShowsKt.blockShowsScreen(first, second, third, fourth, fifth, sixth, seventh, eighth, this.flag, this.action, composer, changedFlags, this.mode);
                break;
            }
            default: {
                ScreenTimeSchedule first = (ScreenTimeSchedule) this.first;
                Function1 second = (Function1) this.second;
                Function2 third = (Function2) this.third;
                Boolean fourth = (Boolean) this.fourth;
                Function1 fifth = (Function1) this.fifth;
                Boolean sixth = (Boolean) this.sixth;
                Function1 seventh = (Function1) this.seventh;
                Function0 eighth = (Function0) this.eighth;
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                ScreenTimeUi2.scheduleDialog(first, second, this.action, third, fourth, fifth, sixth, seventh, eighth, this.flag, composer, changedFlags, this.mode);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
