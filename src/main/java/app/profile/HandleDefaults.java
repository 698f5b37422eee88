/*
 * Composable helpers for a selection handle. drawHandle remembers a lambda bound to the color
 * source, turns the modifier into a clickable-style modifier with it, and draws the handle image
 * with content that captures the offset and that modifier. handleContent fills the handle's area
 * with a spacer sized from handleOffset and handleSize. Each function brackets its work in a
 * restart group and registers a restart block with the same arguments, so recomposition can call
 * it again.
 */
package app.profile;

import androidx.compose.foundation.layout.c_2;

import app.common.HandleImageKt;
import kotlin.jvm.functions.Function1;
import app.input.DispatchingLambda;
import app.lambdas.ComposableLambdas;
import app.layout.Spacers;
import app.runtime.Composer;
import app.runtime.Composer2;
import app.runtime.ScopeUpdateScope;
import app.selection.ColorSource;
import app.semantics.ClickableKt;
import app.ui.AlignmentCompanion;
import app.ui.ComposedModifiers;
import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;

public abstract class HandleDefaults {
    public static final float handleSize = 25;
    /**
     * Works out to 25 * 2 / 2.4142137, about 20.71.
     */
    public static final float handleOffset = (handleSize * 2.0f) / 2.4142137f;

    public static final void drawHandle(final ColorSource colorSource, final Modifier modifier, long offset,
            Composer composer, final int changed) {
        composer.startRestartGroup(1776202187);
        // Builds the dirty mask per parameter slot: colorSource gives 4 if changed and 2 if not,
        // modifier gives 32 or 16, and 0x80 is always set for the offset slot.
        int dirty = (composer.changed(colorSource) ? 4 : 2) | changed | (composer.changed(modifier) ? 32 : 16) | 0x80;
        // 0x93 keeps bit 0 and the three "unchanged" markers; the body is skipped only when the
        // result is exactly 146 (0x92), meaning both inputs are unchanged and no forced run was
        // asked for.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            composer.startDefaults();
            int dirtyAfterDefaults;
            // With bit 0 of changed set and defaults still valid, the passed offset is kept;
            // otherwise the default is written over it.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // 0x380 is the offset slot, cleared in both branches so later flags carry no
                // offset bits.
                dirtyAfterDefaults = dirty & ~0x380;
            } else {
                dirtyAfterDefaults = dirty & ~0x380;
                // default offset: unspecified
                offset = 9205357640488583168L;
            }
            composer.endDefaults();
            int colorDirty = dirtyAfterDefaults & 0xe;
            // Only the value 4 in the color slot means colorSource changed since the last
            // composition.
            boolean colorChanged = colorDirty == 4;
            Object remembered = composer.rememberedValue();
            // The lambda is rebuilt on the first composition, when the slot is EMPTY, or when
            // colorSource changed; otherwise the stored one is reused.
            if (colorChanged || remembered == Composer2.EMPTY) {
                remembered = new DispatchingLambda(20, colorSource);
                composer.updateRememberedValue(remembered);
            }
            Modifier handleModifier = ClickableKt.applyProperties(modifier, false, (Function1) remembered);
            // The content lambda is remembered under a fixed key; the flags pass the color bits on
            // and add 0x1b0 for the other arguments.
            HandleImageKt.handleImage(colorSource, AlignmentCompanion.defaultAlignment,
                    ComposableLambdas.rememberLambda(-1653527038, new TabItem(offset, handleModifier), composer),
                    composer, colorDirty | 0x1b0);
        } else {
            composer.skipToGroupEnd();
        }
        // A non-null scope means this group may recompose, so it gets a block that repeats the
        // call with the same inputs.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new DrawHandleRestart(colorSource, modifier, offset, changed);
        }
    }

    public static final void handleContent(int changed, int defaults, Modifier modifier, Composer composer) {
        composer.startRestartGroup(694251107);
        // Bit 0 of defaults set means the caller left modifier unspecified.
        int modifierDefaulted = defaults & 1;
        int dirty;
        if (modifierDefaulted != 0) {
            // OR-ing 6 marks the modifier slot as settled, so it is never compared.
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Runs unless the slot reads exactly 2 (unchanged) with no forced run.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            if (modifierDefaulted != 0) {
                modifier = ModifierCompanion.DEFAULT;
            }
            // Passes handleOffset and handleSize (about 20.71 and 25) with the modifier; the
            // result is combined with PageParams.INSTANCE before it reaches the spacer.
            Modifier sized = c_2.p(modifier, handleOffset, handleSize);
            Spacers.spacer(ComposedModifiers.combine(sized, PageParams.INSTANCE), composer);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new HandleContentRestart(modifier, changed, defaults);
        }
    }
}
