/*
 * Stores a subject, a target, a boolean and a Function0 as untyped fields, and invoke casts them
 * to what the composable for caseIndex needs. Index 0 draws ErrorView, 1 draws ClusterTile, and 2
 * passes a BlockedVideoItem and a String to a_2.a. Index 3 draws SubscriptionUi.ActionButton, and
 * any other index draws ReportItemCard. The three typed constructors fix both the index and the
 * field roles. The general constructor takes the index as its last argument and leaves matching
 * the types to the caller.
 */
package app.ui;

import app.data.BlockedVideoItem;
import app.data.PrefsStore;
import app.data.Topic;
import app.data.WeeklyReportSummary;
import app.genre.ClusterScreen;
import app.ui2.ReportScreensKt;
import app.ui2.SubscriptionUi;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

public final class MixedActionHandler implements Function2 {
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ boolean flag;
    public final /* synthetic */ Function0 action;
    public final /* synthetic */ Object subject;
    public final /* synthetic */ Object target;

    /**
     * The general form serves cases 3 and up. For 3, subject must be a String and target a
     * ComposableLambda. For any higher index, subject must be a WeeklyReportSummary and target a
     * PrefsStore. A wrong type fails as ClassCastException in invoke. The int before the index is
     * not stored.
     */
    public /* synthetic */ MixedActionHandler(Object obj, boolean z, Object obj2, Function0 function0, int i, int i2) {
        this.caseIndex = i2;
        this.subject = obj;
        this.flag = z;
        this.target = obj2;
        this.action = function0;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags passed to updateChangedFlags vary by branch: 385 for ErrorView and
        // ActionButton, 1 for ClusterTile and a_2.a, and 49 for ReportItemCard.
        switch (i) {
            case 0:
                String str = (String) this.subject;
                Function0 function0 = this.action;
                ErrorViewKt.ErrorView(str, function0, (Modifier) this.target, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            case 1:
                Topic topic = (Topic) this.subject;
                boolean z = this.flag;
                Function0 function02 = this.action;
                app.genre.ClusterScreenKt.ClusterTile(topic, z, function02, (Modifier) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                // Unlike the other branches, case 2 keeps the item in target and the String in
                // subject. This matches the BlockedVideoItem constructor.
                BlockedVideoItem blockedVideoItem = (BlockedVideoItem) this.target;
                boolean z2 = this.flag;
                Function0 function03 = this.action;
                io.sentry.config.a_2.a(blockedVideoItem, z2, function03, (String) this.subject, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                String str2 = (String) this.subject;
                ComposableLambda composableLambda = (ComposableLambda) this.target;
                SubscriptionUi.ActionButton(str2, this.flag, (Function2) composableLambda, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            default:
                WeeklyReportSummary weeklyReportSummary = (WeeklyReportSummary) this.subject;
                boolean z3 = this.flag;
                Function0 function04 = this.action;
                ReportScreensKt.ReportItemCard(weeklyReportSummary, z3, (PrefsStore) this.target, function04, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
        }
    }

    public MixedActionHandler(String str, Function0 function0, Modifier modifier, boolean z, int i) {
        this.caseIndex = 0;
        this.subject = str;
        this.action = function0;
        this.target = modifier;
        this.flag = z;
    }

    public MixedActionHandler(BlockedVideoItem blockedVideoItem, boolean z, Function0 function0, String str, int i) {
        this.caseIndex = 2;
        this.target = blockedVideoItem;
        this.flag = z;
        this.action = function0;
        this.subject = str;
    }

    public MixedActionHandler(Topic topic, boolean z, Function0 function0, Modifier modifier, int i) {
        this.caseIndex = 1;
        this.subject = topic;
        this.flag = z;
        this.action = function0;
        this.target = modifier;
    }
}
