/*
 * Dispatches to one of two composables using two ints and one object. Case 0 draws
 * LoadingIndicator.LoadingPhrases with a Modifier, and case 1 draws
 * DropdownComponentsKt.showFeedbackRow with a Function0. The two ints swap roles between the
 * cases.
 */
package app.ui;

import app.ui2.DropdownComponentsKt;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ModifierHandler implements Function2 {
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ int mask;
    public final /* synthetic */ Object target;
    public final /* synthetic */ int value;

    /**
     * For LoadingPhrases, value becomes the changed flags after ORing with 1, and mask goes
     * through untouched as the last argument.
     */
    public ModifierHandler(Modifier modifier, int i, int i2) {
        this.caseIndex = 0;
        this.target = modifier;
        this.value = i;
        this.mask = i2;
    }

    /**
     * For showFeedbackRow, value is passed as content and mask supplies the changed flags. For
     * example, a mask of 4 becomes 5 before updateChangedFlags.
     */
    public /* synthetic */ ModifierHandler(int i, Function0 function0, int i2) {
        this.caseIndex = 1;
        this.value = i;
        this.target = function0;
        this.mask = i2;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                Modifier modifier = (Modifier) this.target;
                ((Number) obj2).intValue();
                LoadingIndicator.LoadingPhrases(modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.value | 1), this.mask);
                return Unit.INSTANCE;
            default:
                Function0 function0 = (Function0) this.target;
                ((Number) obj2).intValue();
                DropdownComponentsKt.showFeedbackRow(this.value, function0, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.mask | 1));
                return Unit.INSTANCE;
        }
    }
}
