/*
 * Binds a float, a Modifier and a content object into a Function2 that Compose calls with a
 * Composer. caseIndex picks the composable. Cases 0 and 1 read content as a String label for
 * TabFavoriteIcon or GenresTabIcon. Any other index reads content as a Function2 for
 * ScreenComponents2.spacedCard.
 */
package app.ui;

import kotlin.Unit;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function2;

public final class FloatLambdaHandler implements Function2 {
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ Object content;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ float value;

    /**
     * This form always selects the spacedCard branch and stores the ComposableLambda as content.
     * The trailing int is not kept.
     */
    public FloatLambdaHandler(float f, Modifier modifier, ComposableLambda composableLambda, int i) {
        this.caseIndex = 2;
        this.value = f;
        this.modifier = modifier;
        this.content = composableLambda;
    }

    /**
     * caseIndex comes from the last argument. With String content only 0 and 1 are valid, because
     * any other index would cast the String to Function2 and throw.
     */
    public /* synthetic */ FloatLambdaHandler(float f, String str, Modifier modifier, int i, int i2) {
        this.caseIndex = i2;
        this.value = f;
        this.content = str;
        this.modifier = modifier;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                Modifier modifier = this.modifier;
                TabFavoriteIconKt.TabFavoriteIcon(this.value, (String) this.content, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            case 1:
                Modifier modifier2 = this.modifier;
                ScreenComponents.GenresTabIcon(this.value, (String) this.content, modifier2, composer, RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            default:
                Modifier modifier3 = this.modifier;
                ScreenComponents2.spacedCard(this.value, modifier3, (Function2) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(439));
                return Unit.INSTANCE;
        }
    }
}
