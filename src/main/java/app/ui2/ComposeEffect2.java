/*
 * Holds the inputs of one of three composables and, when called with a Composer, casts the two
 * untyped slots item and label to what that composable needs. Kind 0 calls purchaseScreen with an
 * EventTracker and a String, and kind 1 calls ProfileManageScreen with an EventTracker and a
 * callback. Any other kind calls ReviewFeedbackSheet with a Function1 and a callback. Each call
 * gets updateChangedFlags(1) as its changed mask.
 */
package app.ui2;

import app.data.ApiClient;
import app.data.EventTracker;
import app.data.PrefsStore;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeEffect2 implements Function2 {
    public final int kind;
    /**
     * Always builds kind 0, storing the EventTracker in item and the String in label, which are
     * the types case 0 casts them back to.
     */
    public ComposeEffect2(PrefsStore prefsStore, ApiClient apiClient, EventTracker eventTracker, String str, Function0 function0, Function0 function02, int i) {
        this.kind = 0;
        this.repo = prefsStore;
        this.state = apiClient;
        this.item = eventTracker;
        this.label = str;
        this.onClick = function0;
        this.onDismiss = function02;
    }

    /**
     * Takes kind from the last argument and stores a callback in label, so it suits kinds 1 and
     * above. With kind 0 the String cast in invoke would throw ClassCastException, and case 1
     * throws the same if item is not an EventTracker.
     */
    public ComposeEffect2(ApiClient apiClient, PrefsStore prefsStore, Object obj, Function0 function0, Function0 function02, Function0 function03, int i, int i2) {
        this.kind = i2;
        this.state = apiClient;
        this.repo = prefsStore;
        this.item = obj;
        this.onClick = function0;
        this.onDismiss = function02;
        this.label = function03;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                EventTracker eventTracker = (EventTracker) this.item;
                String str = (String) this.label;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Mind the argument order: purchaseScreen takes the PrefsStore before the
                // ApiClient, while the other two branches pass the ApiClient first.
                app.billing.PurchaseHelper.purchaseScreen(this.repo, this.state, eventTracker, str, this.onClick, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 1:
                EventTracker eventTracker2 = (EventTracker) this.item;
                Function0 labelAction = (Function0) this.label;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                ProfileScreensKt.ProfileManageScreen(this.state, this.repo, eventTracker2, this.onClick, this.onDismiss, labelAction, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            default:
                Function1 itemProvider = (Function1) this.item;
                Function0 labelAction2 = (Function0) this.label;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                ReviewFeedbackKt.ReviewFeedbackSheet(this.state, this.repo, itemProvider, this.onClick, this.onDismiss, labelAction2, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
        }
    }

    public final ApiClient state;
    public final PrefsStore repo;
    public final Function0 onDismiss;
    public final Function0 onClick;
    public final Object label;
    public final Object item;
}
