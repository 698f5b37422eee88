/*
 * Defines composable content lambdas and wraps each in a ButtonContents instance, so other code
 * can reach them as static fields. The content covers button labels, a slider thumb, two error
 * rows and a text-field decoration. Each lambda receives a first argument, the Composer and a
 * changed bitmask. Most labels may skip when the flags allow it; otherwise they emit one Text
 * built from a string resource. The two message rows and the text-field decoration build their
 * layout node inline: measure policy, node creation or reuse, node properties, children, then
 * composer.end(true). The opt-in line covers the experimental Material3 and internal runtime APIs
 * used below.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.runtime.InternalComposeApi::class)

package app.ui2

import androidx.compose.foundation.background
import layout.padding
import layout.size
import androidx.compose.animation.AnimatedVisibilityScope
import app.ui2.ColorTokens
import com.synerel.bombom.R
import androidx.compose.ui.draw.clip
import font.FontStyles
import graphics.GraphicsColors
import graphics.GraphicsShapes
import runtime.LayoutOutlines
import layout.Arrangements as Arrangement
import c0.q_2.a as Box
import layout.TextButtonScope
import layout.Boxes.boxMeasurePolicy as rememberBoxMeasurePolicy
import layout.RowPolicies.rowMeasurePolicy
import material.AppTheme
import t0.h3_2.a as Icon
import material.LocalAppTheme
import androidx.compose.material3.SliderState
import material.Text
import node.LayoutNodeCompanion
import prompt.PushPromptGate
import resources.stringResource
import androidx.compose.runtime.Composer
import runtime.ComposerUtil
import runtime.skipping
import runtime.currentCompositionLocalMap
import runtime.end
import material.labelStyle
import shape.Shapes
import ui.AlignmentCompanion
import ui.ComposedModifiers
import androidx.compose.ui.Modifier.Companion as EmptyModifier
import units.TextSizes

/**
 * Renders the done label. The skip test masks changed with 0x11 (bits 0 and 4). It skips only when
 * bit 4 is set, bit 0 is clear and the composer reports it may skip. For changed = 16, 16 and 17 =
 * 16, so the earlier output is kept. For changed = 17, the result is 17, so the text is emitted
 * again. Each TextButtonScope lambda below repeats this exact test.
 */
val doneText: (TextButtonScope, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.skipping()) {
        // Keeps the group's earlier content; the else branch does not run, so the string resource
        // is not read again.
        composer.skipToGroupEnd()
    } else {
        // The string is resolved through the composer. Every other argument is a null, 0L, 0 or
        // false filler, so this label passes no color, size or style of its own.
        Text(stringResource(R.string.done, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
            0, null, composer, 0, 0, 131070)
    }
}

/**
 * Same skip test as doneText; only the string resource differs.
 */
val tryAgainText: (TextButtonScope, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        Text(stringResource(R.string.try_again, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false,
            0, 0, null, composer, 0, 0, 131070)
    }
}

/**
 * Draws a 24-unit white circle. The SliderState argument is ignored, so the thumb looks the same
 * at every slider value.
 */
val sliderThumb: (SliderState, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        val size = 24f
        val modifier = EmptyModifier.size(size)
        val shape = Shapes.circle
        // The chain's order matters. PushPromptGate.shadow is applied to the sized modifier with
        // 3f and the circle shape, then the clip to that circle, then the white fill. The
        // rectangular background is therefore painted only inside the circle. Box receives only
        // this modifier and no content.
        Box(PushPromptGate.shadow(modifier, 3f, shape, 0L, 0L, 28).clip(shape)
            .background(GraphicsColors.white, GraphicsShapes.rectangle), composer, 0)
    }
}

/**
 * Plain cancel label. Several lambdas below emit this exact text with identical arguments; each
 * stays separate because it feeds its own ButtonContents field.
 */
val cinemaModeCancelText: (TextButtonScope, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        Text(stringResource(R.string.cancel, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
            0, null, composer, 0, 0, 131070)
    }
}

val openSettingsText: (TextButtonScope, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        Text(stringResource(R.string.cinema_mode_pinning_open_settings, composer), null, 0L, 0L, null, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }
}

val signOutText: (TextButtonScope, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        // Passes AccentColors.accentColor as the third argument where plain labels pass 0L. Both
        // numbers change with it: changed becomes 384 instead of 0, and the final mask drops from
        // 131070 to 131066, a difference of 4.
        Text(stringResource(R.string.sign_out, composer), null, AccentColors.accentColor, 0L, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131066)
    }
}

val signOutCancelText: (TextButtonScope, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        Text(stringResource(R.string.cancel, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
            0, null, composer, 0, 0, 131070)
    }
}

val dialogCancelText: (TextButtonScope, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        Text(stringResource(R.string.cancel, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
            0, null, composer, 0, 0, 131070)
    }
}

val pushPromptCancelText: (TextButtonScope, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        Text(stringResource(R.string.cancel, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
            0, null, composer, 0, 0, 131070)
    }
}

val pushEnableText: (TextButtonScope, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        Text(stringResource(R.string.push_prompt_card_enable, composer), null, 0L, 0L, null, null, 0L, null, null,
            0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }
}

val skipForNowText: (TextButtonScope, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        Text(stringResource(R.string.skip_for_now, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, composer, 0, 0, 131070)
    }
}

val deleteAccountText: (TextButtonScope, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        // Combines the accent color, FontStyles.emphasized and the labelStyle of the AppTheme read
        // from LocalAppTheme through composer.consume. The style therefore follows whatever theme
        // is provided above this label. Because more arguments are set, the values are 196992 and
        // 65498 rather than 0 and 131070.
        Text(stringResource(R.string.delete_account, composer), null, AccentColors.accentColor, 0L,
            FontStyles.emphasized, null, 0L, null, null, 0L, 0, false, 0, 0,
            (composer.consume(LocalAppTheme) as AppTheme).labelStyle, composer, 196992, 0, 65498)
    }
}

val signInText: (TextButtonScope, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        Text(stringResource(R.string.sign_in, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false,
            0, 0, null, composer, 0, 0, 131070)
    }
}

val linkAccountLaterText: (TextButtonScope, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        Text(stringResource(R.string.founding_link_account_later, composer), null, 0L, 0L, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }
}

val linkAccountCancelText: (TextButtonScope, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        Text(stringResource(R.string.cancel, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
            0, null, composer, 0, 0, 131070)
    }
}

val parentPinForgotText: (TextButtonScope, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        Text(stringResource(R.string.parent_pin_forgot, composer), null, 0L, 0L, null, null, 0L, null, null, 0L,
            0, false, 0, 0, null, composer, 0, 0, 131070)
    }
}

val parentPinCancelText: (TextButtonScope, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        Text(stringResource(R.string.cancel, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
            0, null, composer, 0, 0, 131070)
    }
}

val setScreenLockText: (TextButtonScope, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        Text(stringResource(R.string.parent_pin_recovery_set_screen_lock, composer), null, 0L, 0L, null, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }
}

val screenLockCancelText: (TextButtonScope, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        Text(stringResource(R.string.cancel, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
            0, null, composer, 0, 0, 131070)
    }
}

val deleteProfileText: (TextButtonScope, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        // Colored with ProfileColors.primaryColor, using the same 384 and 131066 values as
        // signOutText.
        Text(stringResource(R.string.delete_profile_button, composer), null, ProfileColors.primaryColor, 0L, null,
            null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131066)
    }
}

val deleteProfileCancelText: (TextButtonScope, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        Text(stringResource(R.string.cancel, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
            0, null, composer, 0, 0, 131070)
    }
}

/**
 * Shows an alert-colored 16-unit icon beside a 13 sp message in a row, spaced 6 apart. There is no
 * skip test and the changed value is ignored, so the whole row is emitted on every call. The icon
 * and text emitted between startReusableNode and composer.end(true) become the row's children.
 */
val contactInvalidMessage: (AnimatedVisibilityScope, Composer, Int) -> Unit = { _, composer, _ ->
    // Row node: icon and message spaced 6 apart, vertically centered
    val measurePolicy = rowMeasurePolicy(Arrangement.spacedBy(6f), AlignmentCompanion.centerVertically, composer, 54)
    val keyHash = composer.compoundKeyHash
    val localMap = composer.currentCompositionLocalMap()
    val modifier = EmptyModifier
    val materialized = ComposedModifiers.materialize(modifier, composer)
    val factory = LayoutNodeCompanion.constructor
    composer.startReusableNode()
    if (composer.inserting) {
        // First composition: a new layout node is built from the factory.
        composer.createNode(factory)
    } else {
        // Later compositions: the node already held by the composer is reused, not rebuilt.
        composer.useNode()
    }
    ComposerUtil.update(measurePolicy, LayoutNodeCompanion.setMeasurePolicy, composer)
    ComposerUtil.update(localMap, LayoutNodeCompanion.setCompositionLocalMap, composer)
    val setKeyHash = LayoutNodeCompanion.setCompositeKeyHash
    if (composer.inserting || composer.rememberedValue() != keyHash) {
        // The key hash is written when the node is new or when the remembered hash no longer
        // matches. An unchanged hash therefore costs no write on recomposition.
        LayoutOutlines.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
    }
    ComposerUtil.update(materialized, LayoutNodeCompanion.setModifier, composer)
    val icon = PushPromptGate.errorIcon()
    val tint = ColorTokens.alertColor
    Icon(432, 0, tint, modifier.size(16f), null, icon, composer)
    val message = stringResource(R.string.feedback_contact_invalid, composer)
    val fontSize = TextSizes.sp(13)
    val lineHeight = TextSizes.sp(18)
    Text(message, null, tint, fontSize, FontStyles.emphasized, null, 0L, null, null, lineHeight, 0, false, 0, 0,
        null, composer, 199680, 6, 130002)
    composer.end(true)
}

/**
 * Same row as contactInvalidMessage, including icon size, color, spacing and text metrics; only
 * the message resource differs. A layout change to one row has to be copied to the other for them
 * to keep matching.
 */
val sendErrorMessage: (AnimatedVisibilityScope, Composer, Int) -> Unit = { _, composer, _ ->
    // Row node: icon and message spaced 6 apart, vertically centered
    val measurePolicy = rowMeasurePolicy(Arrangement.spacedBy(6f), AlignmentCompanion.centerVertically, composer, 54)
    val keyHash = composer.compoundKeyHash
    val localMap = composer.currentCompositionLocalMap()
    val modifier = EmptyModifier
    val materialized = ComposedModifiers.materialize(modifier, composer)
    val factory = LayoutNodeCompanion.constructor
    composer.startReusableNode()
    if (composer.inserting) {
        composer.createNode(factory)
    } else {
        composer.useNode()
    }
    ComposerUtil.update(measurePolicy, LayoutNodeCompanion.setMeasurePolicy, composer)
    ComposerUtil.update(localMap, LayoutNodeCompanion.setCompositionLocalMap, composer)
    val setKeyHash = LayoutNodeCompanion.setCompositeKeyHash
    if (composer.inserting || composer.rememberedValue() != keyHash) {
        LayoutOutlines.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
    }
    ComposerUtil.update(materialized, LayoutNodeCompanion.setModifier, composer)
    val icon = PushPromptGate.errorIcon()
    val tint = ColorTokens.alertColor
    Icon(432, 0, tint, modifier.size(16f), null, icon, composer)
    val message = stringResource(R.string.feedback_send_error, composer)
    val fontSize = TextSizes.sp(13)
    val lineHeight = TextSizes.sp(18)
    Text(message, null, tint, fontSize, FontStyles.emphasized, null, 0L, null, null, lineHeight, 0, false, 0, 0,
        null, composer, 199680, 6, 130002)
    composer.end(true)
}

/**
 * Plain cancel label, identical to the other plain cancel lambdas.
 */
val feedbackCancelText: (TextButtonScope, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        Text(stringResource(R.string.cancel, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
            0, null, composer, 0, 0, 131070)
    }
}

val grantAddText: (TextButtonScope, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        // Emphasized label: FontStyles.emphasized goes in the fifth argument. The values become
        // 196608 and 131038 in place of 0 and 131070; emphasizedDoneText uses the same pair.
        Text(stringResource(R.string.screen_time_grant_add, composer), null, 0L, 0L, FontStyles.emphasized, null,
            0L, null, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131038)
    }
}

val grantRestOfDayText: (TextButtonScope, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        Text(stringResource(R.string.screen_time_grant_rest_of_day, composer), null, 0L, 0L, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }
}

val screenTimeDoneText: (TextButtonScope, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        // Colored with ColorTokens.confirmColor. The mask drops to 131066 as for the other colored
        // labels, but changed stays 0 rather than 384.
        Text(stringResource(R.string.done, composer), null, ColorTokens.confirmColor, 0L, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066)
    }
}

val screenTimeCancelText: (TextButtonScope, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        // Same shape as screenTimeDoneText, using ColorTokens.dismissColor instead.
        Text(stringResource(R.string.cancel, composer), null, ColorTokens.dismissColor, 0L, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066)
    }
}

/**
 * Wraps the inner text field in a node padded 10 on every side. The first argument is the inner
 * field lambda, not a scope, so the skip test must also check whether that lambda was replaced.
 */
val textFieldDecoration: ((Composer, Int) -> Unit, Composer, Int) -> Unit = { innerTextField, composer, changed ->
    var dirty = changed
    if ((dirty and 6) == 0) {
        // When the caller left bits 1 and 2 empty (mask 6), the composer is asked whether
        // innerTextField is a different instance than last time: 4 means replaced, 2 means the
        // same. For example, changed = 16 with the same instance gives dirty = 18.
        dirty = dirty or if (composer.changedInstance(innerTextField)) 4 else 2
    }
    if ((dirty and 0x13) == 18 && composer.skipping()) {
        // Reached when dirty masked with 0x13 equals 18: bits 1 and 4 set and bit 0 clear. dirty =
        // 18 skips. A new instance gives dirty = 20, and 20 and 19 = 16, so the box and field are
        // emitted again.
        composer.skipToGroupEnd()
    } else {
        // Box node padded by 10 around the inner text field
        val padding = 10f
        // Padding sits on the node's own modifier, so the inner field is laid out 10 units inside
        // the box edges.
        val modifier = EmptyModifier.padding(padding)
        // The inner field is this node's only child, placed at top-start.
        val measurePolicy = rememberBoxMeasurePolicy(AlignmentCompanion.topStart, false)
        val keyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap()
        // The modifier is materialized before the node is started. It is pushed onto the node only
        // after the measure policy, locals and key hash.
        val materialized = ComposedModifiers.materialize(modifier, composer)
        val factory = LayoutNodeCompanion.constructor
        composer.startReusableNode()
        // Same create-or-reuse step as in the message rows.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        ComposerUtil.update(measurePolicy, LayoutNodeCompanion.setMeasurePolicy, composer)
        ComposerUtil.update(localMap, LayoutNodeCompanion.setCompositionLocalMap, composer)
        val setKeyHash = LayoutNodeCompanion.setCompositeKeyHash
        // The hash is written only for a new node or a changed hash.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            LayoutOutlines.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        ComposerUtil.update(materialized, LayoutNodeCompanion.setModifier, composer)
        // Forwards only bits 1 to 3 of dirty (mask 0xe) as the inner field's changed value, so it
        // sees whether it was itself replaced. With dirty = 18 it receives 2.
        innerTextField.invoke(composer, dirty and 0xe)
        // Closes the node so the inner field becomes its child. It runs only on the non-skipping
        // branch, the same branch that started the node.
        composer.end(true)
    }
}

/**
 * Emphasized done label, held by DoneButtonDefault. It is separate from the plain doneText held by
 * DoneButton.
 */
val emphasizedDoneText: (TextButtonScope, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x11) == 16 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        Text(stringResource(R.string.done, composer), null, 0L, 0L, FontStyles.emphasized, null, 0L, null, null,
            0L, 0, false, 0, 0, null, composer, 196608, 0, 131038)
    }
}

/**
 * The labels above as the Java lambda holders read them: one instance of this class per label, each handing its
 * (scope, composer, changed) call on to the label's lambda.
 */
@Suppress("UNCHECKED_CAST")
class ButtonContents private constructor(content: Any) : Function3<Any?, Composer, Int, Unit> by content as Function3<Any?, Composer, Int, Unit> {
    companion object {
        @JvmField val DoneButton = ButtonContents(doneText)
        @JvmField val TryAgainButton = ButtonContents(tryAgainText)
        /**
         * Holds the slider thumb, not a text label.
         */
        @JvmField val PaddedIndicator = ButtonContents(sliderThumb)
        @JvmField val CancelButton = ButtonContents(cinemaModeCancelText)
        @JvmField val OpenSettingsButton = ButtonContents(openSettingsText)
        @JvmField val SignOutButton = ButtonContents(signOutText)
        /**
         * Holds signOutCancelText, which emits the same plain cancel text as the other plain
         * cancel fields.
         */
        @JvmField val CancelAccountButton = ButtonContents(signOutCancelText)
        @JvmField val CancelDeleteButton = ButtonContents(dialogCancelText)
        @JvmField val CancelPushPromptButton = ButtonContents(pushPromptCancelText)
        @JvmField val EnablePushButton = ButtonContents(pushEnableText)
        @JvmField val SkipButton = ButtonContents(skipForNowText)
        @JvmField val DeleteAccountButton = ButtonContents(deleteAccountText)
        @JvmField val SignInButton = ButtonContents(signInText)
        @JvmField val LinkAccountLaterButton = ButtonContents(linkAccountLaterText)
        /**
         * Holds linkAccountCancelText, the plain cancel label.
         */
        @JvmField val CancelRecoveryButton = ButtonContents(linkAccountCancelText)
        @JvmField val ForgotParentPinButton = ButtonContents(parentPinForgotText)
        @JvmField val CancelParentPinButton = ButtonContents(parentPinCancelText)
        @JvmField val SetScreenLockButton = ButtonContents(setScreenLockText)
        @JvmField val CancelScreenLockButton = ButtonContents(screenLockCancelText)
        @JvmField val DeleteProfileButton = ButtonContents(deleteProfileText)
        @JvmField val CancelProfileButton = ButtonContents(deleteProfileCancelText)
        /**
         * These two hold the alert rows and must be called with an AnimatedVisibilityScope.
         */
        @JvmField val FeedbackContactInvalidText = ButtonContents(contactInvalidMessage)
        @JvmField val FeedbackSendErrorText = ButtonContents(sendErrorMessage)
        @JvmField val CancelFeedbackButton = ButtonContents(feedbackCancelText)
        @JvmField val ScreenTimeGrantAddButton = ButtonContents(grantAddText)
        @JvmField val ScreenTimeGrantRestOfDayButton = ButtonContents(grantRestOfDayText)
        /**
         * Holds the confirm-colored done label. DoneButton holds the plain one and
         * DoneButtonDefault the emphasized one.
         */
        @JvmField val DoneButtonWithColor = ButtonContents(screenTimeDoneText)
        /**
         * Holds the dismiss-colored cancel label, the only cancel field with its own color.
         */
        @JvmField val CancelScreenTimeButton = ButtonContents(screenTimeCancelText)
        /**
         * Holds the padded text-field decoration; its first argument is the inner field lambda.
         */
        @JvmField val TextFieldContent = ButtonContents(textFieldDecoration)
        @JvmField val DoneButtonDefault = ButtonContents(emphasizedDoneText)
    }
}
