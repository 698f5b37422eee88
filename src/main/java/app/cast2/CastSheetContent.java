/*
 * Restart lambda that serves two composables by variant. Variant 0 re-runs CastSheetHeader with a
 * session manager, modifier, color and click handler. Any other variant re-runs
 * ReportScreensKt.SectionTitle with a title string, an ImageVector icon, a color and a composable
 * body. invoke casts the untyped fields per variant and passes color unchanged to both.
 */
package app.cast2;

import androidx.compose.runtime.Composer;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui2.ReportScreensKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class CastSheetContent implements Function2 {
    public final int variant;
    /**
     * Holds the manager for variant 0 and the title text otherwise.
     */
    public final Object subject;
    /**
     * Holds a Modifier for variant 0 and an ImageVector otherwise.
     */
    public final Object appearance;
    public final long color;
    /**
     * Holds a Function0 click handler for variant 0 and a ComposableLambda body otherwise.
     */
    public final Function content;

    /**
     * The mask argument is not kept; both branches pass a fixed constant through
     * updateChangedFlags.
     */
    public CastSheetContent(Object subject, Object appearance, long color, Function content, int mask, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.appearance = appearance;
        this.color = color;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0: {
                CastSessionManager2 manager = (CastSessionManager2) this.subject;
                Modifier modifier = (Modifier) this.appearance;
                Function0 onClick = (Function0) this.content;
                Composer composer = (Composer) composerArg;
                int changed = RecomposeScopeImplKt.updateChangedFlags(3073);
                CastSheetKt.CastSheetHeader(manager, modifier, color, onClick, composer, changed);
                break;
            }
            default: {
                String text = (String) this.subject;
                ImageVector textStyle = (ImageVector) this.appearance;
                ComposableLambda body = (ComposableLambda) this.content;
                Composer composer = (Composer) composerArg;
                int changed = RecomposeScopeImplKt.updateChangedFlags(3073);
                ReportScreensKt.SectionTitle(text, textStyle, color, (Function2) body, composer, changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
