package app.ui2;

import app.data.EntitlementSubscription;
import app.data.ParentChannel;
import app.data.Video;
import app.player.NowPlayingBarKt;
import core.UnitValue;
import runtime.ComposerHandle;
import runtime.ComposerUtil;

/**
 * Function2 whose target type depends on kind: 0 ParentChannel, 1 EntitlementSubscription,
 * anything else Video.
 */
public final class ContentLambda implements functions.Function2 {
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final functions.Function0 onAction;

    public ContentLambda(Object target, boolean flag, functions.Function0 onAction, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                // The cast must match kind; a mismatch throws ClassCastException when the lambda
                // runs, not when it is built.
                ParentChannel parentChannel = (ParentChannel) this.target;
                ComposerHandle composer = (ComposerHandle) composerArg;
                ((Number) changedArg).intValue();
                // Every branch uses updateChangedFlags(1) and ignores changedArg.
                int changed = ComposerUtil.updateChangedFlags(1);
                ParentChannelsUi.ParentChannelRow(parentChannel, this.flag, this.onAction, composer, changed);
                return UnitValue.INSTANCE;
            case 1:
                EntitlementSubscription entitlementSubscription = (EntitlementSubscription) this.target;
                ComposerHandle composer2 = (ComposerHandle) composerArg;
                ((Number) changedArg).intValue();
                int changed2 = ComposerUtil.updateChangedFlags(1);
                SubscriptionUi.manageSection(entitlementSubscription, this.flag, this.onAction, composer2, changed2);
                return UnitValue.INSTANCE;
            default:
                Video video = (Video) this.target;
                ComposerHandle composer3 = (ComposerHandle) composerArg;
                ((Number) changedArg).intValue();
                int changed3 = ComposerUtil.updateChangedFlags(1);
                NowPlayingBarKt.playerRail(video, this.flag, this.onAction, composer3, changed3);
                return UnitValue.INSTANCE;
        }
    }
}
