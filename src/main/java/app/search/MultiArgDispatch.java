/*
 * Composable-call wrapper with seven loosely typed slots whose roles depend on mode. Mode 0 casts
 * them to services and callbacks for ProfilesScreen. Mode 1 casts them to a list, query, callbacks
 * and a second list for suggestionsPanel. Mode 2, set only by the second constructor, casts them
 * to a callback, a two-argument function, a one-argument function, a string and three content
 * lambdas for shareSheet. Every slot a branch reads is cast, so a mismatch between mode and
 * contents fails with ClassCastException at invoke.
 */
package app.search;

import java.util.List;

import app.data.ApiClient;
import app.data.EventTracker;
import app.data.PrefsStore;
import app.ui2.SubscriptionUi;

import kotlin.Function;
import kotlin.Unit;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class MultiArgDispatch implements Function2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Function fourth;
    public final Function fifth;
    public final Object sixth;
    public final Function seventh;
    public final int mode;

    /**
     * General constructor: mode is taken as given and the int before it is not stored. The slots
     * must hold the types the chosen branch casts them to.
     */
    public MultiArgDispatch(Object first, Object second, Object third, Function fourth, Function fifth, Object sixth, Function seventh, int i, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                ApiClient apiClient = (ApiClient) this.first;
                PrefsStore prefsStore = (PrefsStore) this.second;
                EventTracker eventTracker = (EventTracker) this.third;
                Function0 fourthAction = (Function0) this.fourth;
                Function0 fifthAction = (Function0) this.fifth;
                // sixth is declared as Object but is cast to Function0 like the slots around it.
                Function0 sixthAction = (Function0) this.sixth;
                Function0 seventhAction = (Function0) this.seventh;
                Composer profilesComposer = (Composer) obj;
                ((Integer) obj2).getClass();
                ProfileComposablesKt.ProfilesScreen(apiClient, prefsStore, eventTracker, fourthAction, fifthAction, sixthAction, seventhAction, profilesComposer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 1:
                List list = (List) this.first;
                String str = (String) this.second;
                Function1 thirdCallback = (Function1) this.third;
                Function1 fourthCallback = (Function1) this.fourth;
                Function1 fifthCallback = (Function1) this.fifth;
                List sixthList = (List) this.sixth;
                Function1 seventhCallback = (Function1) this.seventh;
                Composer suggestionsComposer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Mode 1 always passes Modifier.Companion as the modifier, while GrantTimeAction
                // passes a stored one. Both callers use the fixed constant 385.
                int suggestionsFlags = RecomposeScopeImplKt.updateChangedFlags(385);
                SearchComponents.suggestionsPanel(list, str, thirdCallback, fourthCallback, fifthCallback, Modifier.Companion, sixthList, seventhCallback, suggestionsComposer, suggestionsFlags);
                break;
            default:
                ComposableLambda fifthContent = (ComposableLambda) this.fifth;
                ComposableLambda sixthContent = (ComposableLambda) this.sixth;
                ComposableLambda seventhContent = (ComposableLambda) this.seventh;
                Composer shareComposer = (Composer) obj;
                ((Integer) obj2).getClass();
                int shareFlags = RecomposeScopeImplKt.updateChangedFlags(1794055);
                // The slots are passed in a different order from their names: fourth goes first,
                // then first, second and third, followed by the three content lambdas and a fixed
                // flag constant.
                SubscriptionUi.shareSheet((Function0) this.fourth, (Function2) this.first, (Function1) this.second, (String) this.third, fifthContent, sixthContent, seventhContent, shareComposer, shareFlags);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Share-sheet constructor: it forces mode 2 and stores each parameter in the slot that the
     * mode 2 branch reads back. The trailing int is not stored.
     */
    public MultiArgDispatch(Function0 fourth, Function2 first, Function1 second, String third, ComposableLambda fifth, ComposableLambda sixth, ComposableLambda seventh, int i) {
        mode = 2;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }
}
