/*
 * Holds a Modifier and a Function0 callback as a Function2 that Compose calls with a Composer and
 * a changed-flags int. invoke picks one of three composables by caseIndex: case 0 draws
 * ScreenComponents.DoneButton, case 1 draws OlderHistoryLockedRow, and any other index draws
 * ReportScreensKt.ShareButton. Every branch passes the same two fields in the same order.
 */
package app.ui;

import app.ui2.ReportScreensKt;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ActionPairHandler implements Function2 {
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ Function0 action;
    public final /* synthetic */ Modifier modifier;

    /**
     * This constructor ignores its int argument and always sets caseIndex to 2, so an instance
     * built here lands in the ShareButton branch.
     */
    public /* synthetic */ ActionPairHandler(Modifier modifier, Function0 function0, int i) {
        this.caseIndex = 2;
        this.modifier = modifier;
        this.action = function0;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // No branch forwards the caller's flags. The first two branches pass a fixed 1 through
        // updateChangedFlags, and ShareButton gets a fixed 49.
        switch (i) {
            case 0:
                Modifier modifier = this.modifier;
                Function0 function0 = this.action;
                ScreenComponents.DoneButton(modifier, function0, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                Modifier modifier2 = this.modifier;
                Function0 function02 = this.action;
                ScreenComponents.OlderHistoryLockedRow(modifier2, function02, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Modifier modifier3 = this.modifier;
                Function0 function03 = this.action;
                ReportScreensKt.ShareButton(modifier3, function03, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
        }
    }

    /**
     * The last int becomes caseIndex, and the int before it is not stored. An index of 0 gives
     * DoneButton, 1 gives OlderHistoryLockedRow, and any other value gives ShareButton.
     */
    public /* synthetic */ ActionPairHandler(Function0 function0, Modifier modifier, int i, int i2) {
        this.caseIndex = i2;
        this.action = function0;
        this.modifier = modifier;
    }
}
