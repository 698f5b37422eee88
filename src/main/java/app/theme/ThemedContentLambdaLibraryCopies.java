/*
 * Runs one wrapper composable per call. invoke takes a Composer and a boxed Integer, and the
 * variant fixed at construction picks which of eleven wrappers gets the stored content, that
 * composer and a fixed value from ComposerUtil.updateChangedFlags. The object keeps no other
 * state, so every call on the same instance re-renders the same wrapper around the same content.
 * Each branch returns Unit.INSTANCE because Function2 is used raw here and must return an Object.
 */
package app.theme;

// Variants 1 to 11 of ThemedContentLambda, moved out of ThemedContentLambda.java, which keeps variant 0 (the
// restart block of AppColors.AppTheme, written in Java). These are the restart blocks of Kotlin composables
// (ScreenComponents.BackHandlerContainer, UiBase.ShowMessage, io.sentry.config.a_2.d, PushPromptGate.LoadingContent,
// ParentChannelsUi.Section, ProfileScreens.showCard, ScreenTimeUi2.contentCard, SupportComponents.drawCardContainer,
// ReportScreensKt's ContentContainer, ReportSurface and ContentContainerPadded), which the Kotlin compiler makes
// itself; nothing constructs these variants.

import app.ui.ScreenComponents;

import app.ui.screens.UiBase;

import db.Unit;

import composable.ComposableLambda;

import io.sentry.config.a_2;

import app.util.PushPromptGate;

import functions.Function2;

import runtime.Composer;
import runtime.ComposerUtil;

import app.ui2.ParentChannelsUi;
import app.ui2.ProfileScreens;
import app.ui2.ReportScreensKt;
import app.ui2.ScreenTimeUi2;
import app.ui2.SupportComponents;

/**
 * Restart block for composable wrappers. invoke(composer, changed) re-renders one wrapper around
 * content, chosen by variant. The boxed changed argument is unboxed but its value is not used.
 */
public final class ThemedContentLambda implements Function2 {
    /**
     * Passed unchanged to the chosen wrapper on every call; because it is final, one instance
     * always wraps the same content.
     */
    public final ComposableLambda content;
    // selects which content function invoke() renders
    public final int variant;

    /**
     * The second argument is not stored. variant must equal the case the caller expects; for
     * example, AppColors.AppTheme passes 0 so that it is re-invoked itself.
     */
    public ThemedContentLambda(ComposableLambda composableLambda, int i, int variant) {
        this.variant = variant;
        this.content = composableLambda;
    }

    /**
     * Both arguments arrive as Object. Each branch casts obj to Composer and unboxes obj2, so a
     * wrong first type throws ClassCastException, and a null second argument throws
     * NullPointerException, before any wrapper runs.
     */
    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Values 0 to 10 each select a named wrapper. Any other value, including negatives, falls
        // to the default ContentContainerPadded branch.
        switch (this.variant) {
            // Each case passes this.content straight through and returns at once, so no case falls
            // into the next; a new variant needs its own case with its own return.
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ScreenComponents.BackHandlerContainer(this.content, composer2, ComposerUtil.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                UiBase.ShowMessage(this.content, composer3, ComposerUtil.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                // a_2.d takes the same three arguments as the named wrappers.
                a_2.d(this.content, composer4, ComposerUtil.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                PushPromptGate.LoadingContent(this.content, composer5, ComposerUtil.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                ParentChannelsUi.Section(this.content, composer6, ComposerUtil.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                ProfileScreens.showCard(this.content, composer7, ComposerUtil.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                ScreenTimeUi2.contentCard(this.content, composer8, ComposerUtil.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                SupportComponents.drawCardContainer(this.content, composer9, ComposerUtil.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Variants 9, 10 and the default all call into ReportScreensKt: 9 gives
                // ContentContainer, 10 gives ReportSurface, and 11 or -1 reach
                // ContentContainerPadded.
                ReportScreensKt.ContentContainer(this.content, composer10, ComposerUtil.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                ReportScreensKt.ReportSurface(this.content, composer11, ComposerUtil.updateChangedFlags(7));
                return Unit.INSTANCE;
            // Any variant without a case of its own lands here, so a mistyped variant still
            // renders, as ContentContainerPadded, instead of failing.
            default:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                ReportScreensKt.ContentContainerPadded(this.content, composer12, ComposerUtil.updateChangedFlags(7));
                return Unit.INSTANCE;
        }
    }
}
