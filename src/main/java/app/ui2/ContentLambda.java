/*
 * Replays one of three composables, chosen by kind: ParentChannelsUi.ParentChannelRow for 0,
 * SubscriptionUi.ManageSection for 1, or NowPlayingBarKt.playerRail otherwise. It stores one
 * untyped target plus a flag and a callback, casts the target to the type that composable needs,
 * and calls it with a fresh composer and an input mask of 1.
 */
package app.ui2;

import app.data.EntitlementSubscription;
import app.data.ParentChannel;
import app.data.Video;
import app.player.NowPlayingBarKt;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int kind;
    /**
     * Typed as Object so one class can serve every kind. Its runtime type must match kind:
     * ParentChannel for 0, EntitlementSubscription for 1, Video otherwise. Any mismatch makes the
     * cast in invoke throw ClassCastException.
     */
    public final Object target;
    public final boolean flag;
    public final Function0 onAction;

    public ContentLambda(Object target, boolean flag, Function0 onAction, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                ParentChannel parentChannel = (ParentChannel) this.target;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                ParentChannelsUi.ParentChannelRow(parentChannel, this.flag, this.onAction, composer, changed);
                return Unit.INSTANCE;
            case 1:
                EntitlementSubscription entitlementSubscription = (EntitlementSubscription) this.target;
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                SubscriptionUi.ManageSection(entitlementSubscription, this.flag, this.onAction, composer2, changed2);
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 ends up here, so an unexpected kind is drawn as the
            // player rail.
            default:
                Video video = (Video) this.target;
                Composer composer3 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(1);
                NowPlayingBarKt.playerRail(video, this.flag, this.onAction, composer3, changed3);
                return Unit.INSTANCE;
        }
    }
}
