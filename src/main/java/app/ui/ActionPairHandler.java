package app.ui;

import app.ui2.ReportScreensKt;
import db.Unit;
import i1.Modifier;
import sb.Function0;
import sb.Function2;
import w0.Composer;
import w0.b_2;

public final class ActionPairHandler implements Function2 {
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ Function0 action;
    public final /* synthetic */ Modifier modifier;

    /**
     * This constructor ignores its int argument and always selects the ShareButton branch.
     */
    public /* synthetic */ ActionPairHandler(Modifier modifier, Function0 function0, int i) {
        this.caseIndex = 2;
        this.modifier = modifier;
        this.action = function0;
    }

    @Override // sb.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Cases 0 and 1 pass flag 1, while the ShareButton branch passes 49; callers relying on a
        // branch must use the matching constructor.
        switch (i) {
            case 0:
                Modifier modifier = this.modifier;
                Function0 function0 = this.action;
                ScreenComponents.DoneButton(b_2.G(1), modifier, function0, composer);
                return Unit.INSTANCE;
            case 1:
                Modifier modifier2 = this.modifier;
                Function0 function02 = this.action;
                ScreenComponents.OlderHistoryLockedRow(b_2.G(1), modifier2, function02, composer);
                return Unit.INSTANCE;
            default:
                Modifier modifier3 = this.modifier;
                Function0 function03 = this.action;
                ReportScreensKt.ShareButton(b_2.G(49), modifier3, function03, composer);
                return Unit.INSTANCE;
        }
    }

    /**
     * Here the last argument chooses the branch directly: 0 for DoneButton, 1 for
     * OlderHistoryLockedRow, anything else for ShareButton.
     */
    public /* synthetic */ ActionPairHandler(Function0 function0, Modifier modifier, int i, int i2) {
        this.caseIndex = i2;
        this.action = function0;
        this.modifier = modifier;
    }
}
