/*
 * A Function0 whose invoke runs one of three actions by caseIndex, reading its four fields as
 * different types in each case. Cases 0 and 1 run a Function0 when flag is set, then pass a
 * String, or a Pair's first component, to a Function1. Any other index bumps the block-rules
 * version in PrefsStore and reports the show as blocked or unblocked to EventTracker.
 */
package app.ui;

import app.data.BlockableShow;
import app.data.EventTracker;
import app.data.PrefsStore;
import kotlin.Pair;
import kotlin.Unit;
import java.io.Serializable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.collections.MapsKt;

public final class ConditionalCallbackAction implements Function0 {
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ boolean flag;
    public final /* synthetic */ Object first;
    public final /* synthetic */ Object payload;
    public final /* synthetic */ Object second;

    /**
     * Callback form. caseIndex comes from the last argument and must be 0 or 1 for the casts in
     * invoke to hold. The Serializable must be a String for 0 and a Pair for 1, or invoke throws
     * ClassCastException.
     */
    public /* synthetic */ ConditionalCallbackAction(boolean z, Function0 function0, Function1 function1, Serializable serializable, int i) {
        this.caseIndex = i;
        this.flag = z;
        this.first = function0;
        this.second = function1;
        this.payload = serializable;
    }

    /**
     * Tracking form. It always uses caseIndex 2, which falls to the default branch.
     */
    public ConditionalCallbackAction(PrefsStore prefsStore, EventTracker eventTracker, boolean z, BlockableShow blockableShow) {
        this.caseIndex = 2;
        this.first = prefsStore;
        this.second = eventTracker;
        this.flag = z;
        this.payload = blockableShow;
    }

    @Override // Function0
    public final Object invoke() {
        int i = this.caseIndex;
        boolean z = this.flag;
        Object obj = this.payload;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                Function0 function0 = (Function0) obj2;
                Function1 function1 = (Function1) this.second;
                String str = (String) obj;
                // With flag true, the Function0 runs before the Function1 gets the String. With
                // flag false, only the Function1 runs.
                if (z) {
                    function0.invoke();
                }
                function1.invoke(str);
                return Unit.INSTANCE;
            case 1:
                Function0 function02 = (Function0) obj2;
                Function1 function12 = (Function1) this.second;
                Pair pair = (Pair) obj;
                if (z) {
                    function02.invoke();
                }
                // Only the Pair's first component goes to the callback; its other half is dropped.
                function12.invoke(pair.getFirst());
                return Unit.INSTANCE;
            default:
                PrefsStore prefsStore = (PrefsStore) obj2;
                EventTracker eventTracker = (EventTracker) this.second;
                BlockableShow blockableShow = (BlockableShow) obj;
                // The version bump happens before the event is tracked. The event always carries
                // the show key, with the fixed surface "filters" and profileCount "1".
                prefsStore.bumpBlockRulesVersion();
                String str2 = z ? "show_blocked" : "show_unblocked";
                Pair[] pairArr = new Pair[3];
                pairArr[0] = new Pair("showKey", blockableShow.getShowKey());
                pairArr[1] = new Pair("surface", "filters");
                pairArr[2] = new Pair("profileCount", "1");
                eventTracker.track(str2, MapsKt.mapOf(pairArr));
                return Unit.INSTANCE;
        }
    }
}
