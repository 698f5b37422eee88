/*
 * Carries an int and a String label into a Function2 whose case is fixed by the constructor that
 * ran. Case 0 draws FoundingBanner, 1 draws ButtonContent, and 2 draws MeaningCard. The int is
 * content for the first two but only a flags mask for MeaningCard.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class IntActionHandler implements Function2 {
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ String label;
    public final /* synthetic */ int value;

    /**
     * This constructor and the next take the same types in opposite order, and that order alone
     * picks the case. String first gives case 0, int first gives case 1. The trailing int is
     * dropped in both.
     */
    public /* synthetic */ IntActionHandler(String str, int i, int i2) {
        this.caseIndex = 0;
        this.value = i;
        this.label = str;
    }

    public /* synthetic */ IntActionHandler(int i, String str, int i2) {
        this.caseIndex = 1;
        this.value = i;
        this.label = str;
    }

    public IntActionHandler(String str, int i) {
        this.caseIndex = 2;
        this.label = str;
        this.value = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                ((Number) obj2).intValue();
                // The FoundingBanner and ButtonContent branches pass fixed flags of 1 and 49.
                FoundingBannerKt.FoundingBanner(this.value, this.label, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                ((Number) obj2).intValue();
                app.account.ButtonContentKt.ButtonContent(this.value, this.label, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                // Here value is not content. It is ORed with 1 before updateChangedFlags, so a
                // value of 6 becomes flags 7.
                app.ui2.ReportScreensKt.MeaningCard(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
        }
    }
}
