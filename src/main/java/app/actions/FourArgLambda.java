/*
 * Bundles four untyped values and a kind, then acts on them when invoked. Kinds 0 to 5 treat the
 * call as a composable invocation: o is the Composer, the four slots are cast to the argument
 * types of one renderer (renderNavBar, historyItem, searchField, NotificationsScreen,
 * gradientButton or showCinemaGuide) and that renderer is called. Kind 6, and any kind without its
 * own case, instead treats o and o2 as two Booleans and updates three MutableStates and a
 * PrefsStore. Each constructor decides which slot holds which value, so what a slot means depends
 * on the kind.
 */
package app.actions;

import app.actions.TabItem;
import app.data.ApiClient;
import app.data.PrefsStore;
import app.player.CinemaModeUtils;
import app.player.OemBrand;
import app.search.SearchComponents;
import app.ui2.DropdownComponentsKt;
import app.util.PushPromptGate;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class FourArgLambda implements Function2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Chooses the branch in invoke; it must agree with what the constructor put in the slots, or a
     * cast there throws ClassCastException.
     */
    public final int kind;

    /**
     * General constructor for any kind; the caller places values so that, for instance, kind 0
     * gets TabItem, String, Function1 and Modifier in first to fourth, and kind 3 gets ApiClient,
     * PrefsStore, Function2 and Function0.
     */
    public FourArgLambda(final Object first, final Object second, final kotlin.Function third, Object fourth, final int flags, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
    /**
     * Here the String goes into second and the next argument into first, matching kind 1 (second
     * as the text, first as the first Function0) and kind 4 (second as the text, first as the
     * ImageVector).
     */
    public FourArgLambda(final String second, final Object first, final Object third, final Function0 fourth, final int flags, final int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Always kind 2, the search field. The first and third slots must hold Function1 values.
     */
    public FourArgLambda(final String second, final Function1 third, final Function1 first, final Function0 fourth, final int flags) {
        this.kind = 2;
        this.second = second;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
    }

    /**
     * Always kind 6, which has no case of its own and is handled by default in invoke.
     */
    public FourArgLambda(final PrefsStore first, final MutableState second, final MutableState third, final MutableState fourth) {
        this.kind = 6;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Returns Unit.INSTANCE for every kind. For the composable kinds o2 is unboxed only; the
     * changed flags passed on are constants chosen per kind, not derived from o2.
     */
    @Override public final Object invoke(final Object o, final Object o2) {
        Unit unit;
        switch (this.kind) {
            case 0:
                final TabItem navEntry = (TabItem)this.first;

                final String label = (String)this.second;

                final Function1 extra = (Function1)this.third;

                final Modifier modifier = (Modifier)this.fourth;

                final Composer composer = (Composer)o;
                ((Number) o2).intValue();
                // Kind 0 is the only kind that passes updateChangedFlags(7).
                MainScreenKt.renderNavBar(navEntry, label, extra, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(7));

                unit = Unit.INSTANCE;
                break;
            case 1:
                final String s = (String)this.second;

                final Function0 l = (Function0)this.first;

                final Function0 k = (Function0)this.third;
                final Function0 m = (Function0)this.fourth;
                ((Number)o2).intValue();
                // Kinds 1, 3 and 4 pass updateChangedFlags(1). Kind 2 passes 3121 and kind 5 passes 3079. Keep each
                // constant with its renderer.
                SearchComponents.historyItem(s, l, k, m, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(1));

                unit = Unit.INSTANCE;
                break;
            case 2:
                final String a = (String)this.second;
                final Function1 i = (Function1)this.third;

                final Function1 j = (Function1)this.first;

                final Function0 k2 = (Function0)this.fourth;
                ((Number)o2).intValue();
                // searchField receives the slots as second, third, first, fourth, which is the
                // parameter order of the kind 2 constructor, so callers of that constructor pass
                // arguments in searchField's order.
                SearchComponents.searchField(a, i, j, k2, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(3121));

                unit = Unit.INSTANCE;
                break;
            case 3:
                ApiClient api = (ApiClient)this.first;
                PrefsStore prefsStore = (PrefsStore)this.second;
                Function2 function2 = (Function2)this.third;
                Function0 function0 = (Function0)this.fourth;
                ((Number)o2).intValue();

                PushPromptGate.NotificationsScreen(api, prefsStore, function2, function0, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(1));
                unit = Unit.INSTANCE;
                break;
            case 4:
                final String s2 = (String)this.second;
                final ImageVector b2 = (ImageVector)this.first;
                final List list = (List)this.third;
                final Function0 onClick = (Function0)this.fourth;
                ((Number)o2).intValue();
                DropdownComponentsKt.gradientButton(s2, b2, list, onClick, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(1));
                unit = Unit.INSTANCE;
                break;
            case 5:
                OemBrand b3 = (OemBrand)this.first;
                Function0 function3 = (Function0)this.second;
                Function0 function4 = (Function0)this.third;
                Function0 showUpdateDialog = (Function0)this.fourth;
                ((Number)o2).intValue();

                CinemaModeUtils.showCinemaGuide(b3, function3, function4, showUpdateDialog, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(3079));
                unit = Unit.INSTANCE;
                break;
            // Reached by kind 6 and by any kind above 6 or below 0. Here o and o2 are the two
            // Boolean arguments, not a Composer and flags; for example (true, true) sets confirmed
            // to true, calls setSkipBlockConfirm, then sets me to false and result to true, while
            // (false, false) leaves PrefsStore untouched.
            default:
                unit = Unit.INSTANCE;
                PrefsStore prefsStore2 = (PrefsStore)this.first;
                MutableState confirmed = (MutableState)this.second;
                MutableState me = (MutableState)this.third;
                MutableState result = (MutableState)this.fourth;

                // Both arguments are unboxed before any write, so a null or non-Boolean argument
                // fails before any state changes.
                boolean res = ((Boolean)o).booleanValue();

                boolean skipConfirm = ((Boolean)o2).booleanValue();

                confirmed.setValue(res);
                if (skipConfirm) {
                    prefsStore2.setSkipBlockConfirm();
                }
                me.setValue(false);
                result.setValue(true);
                break;

        }
        return unit;
    }
}
