package app.ui2;

import app.data.ApiClient;
import app.data.EventTracker;
import app.data.PrefsStore;
import app.data.ScreenTimeSchedule;

/**
 * Carries arguments for one of two screens and replays them into that screen; the variant is fixed
 * by which constructor ran.
 */
public final class ComposeCallWrapper implements sb.e_2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final sb.a_2 action;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final boolean flag;
    public final int count;
    public final int mode;

    public ComposeCallWrapper(BlockListViewModel first, ApiClient second, PrefsStore third, EventTracker fourth, dc.x_2 fifth, String sixth, String seventh, i1.r_2 eighth, boolean flag, sb.a_2 action, int count, int mode) {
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
     * Here the action goes to the third argument slot of the dialog while the other callbacks keep
     * their positional order.
     */
    public ComposeCallWrapper(ScreenTimeSchedule first, sb.c_2 second, sb.a_2 action, sb.e_2 third, Boolean fourth, sb.c_2 fifth, Boolean sixth, sb.c_2 seventh, sb.a_2 eighth, boolean flag, int count, int mode) {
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
        // Variant 0 restores the block-list screen; every other value takes the schedule dialog
        // branch.
        switch (this.variant) {
            case 0: {
                BlockListViewModel first = (BlockListViewModel) this.first;
                ApiClient second = (ApiClient) this.second;
                PrefsStore third = (PrefsStore) this.third;
                EventTracker fourth = (EventTracker) this.fourth;
                dc.x_2 fifth = (dc.x_2) this.fifth;
                String sixth = (String) this.sixth;
                String seventh = (String) this.seventh;
                i1.r_2 eighth = (i1.r_2) this.eighth;
                w0.n_2 composer = (w0.n_2) composerValue;
                ((Integer) changedValue).getClass();
                // The stored count is ORed with 1 before being passed on, so the lowest bit is
                // always set in the forwarded flags.
                int changedFlags = w0.b_2.G(this.count | 1);
                BlockShowsKt.blockShowsScreen(first, second, third, fourth, fifth, sixth, seventh, eighth, this.flag, this.action, composer, changedFlags, this.mode);
                break;
            }
            default: {
                ScreenTimeSchedule first = (ScreenTimeSchedule) this.first;
                sb.c_2 second = (sb.c_2) this.second;
                sb.e_2 third = (sb.e_2) this.third;
                Boolean fourth = (Boolean) this.fourth;
                sb.c_2 fifth = (sb.c_2) this.fifth;
                Boolean sixth = (Boolean) this.sixth;
                sb.c_2 seventh = (sb.c_2) this.seventh;
                sb.a_2 eighth = (sb.a_2) this.eighth;
                w0.n_2 composer = (w0.n_2) composerValue;
                ((Integer) changedValue).getClass();
                int changedFlags = w0.b_2.G(this.count | 1);
                ScreenTimeUi2.scheduleDialog(first, second, this.action, third, fourth, fifth, sixth, seventh, eighth, this.flag, composer, changedFlags, this.mode);
                break;
            }
        }
        return db.d0_2.a;
    }
}
