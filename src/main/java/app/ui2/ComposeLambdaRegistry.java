/*
 * Holds composable lambdas that are created once, when the class loads, and shared wherever that
 * content is used as a slot. Each one wraps a single block from ButtonContents or
 * ParentalScreenContent. Every field is built by composableLambdaInstance with a fixed integer key
 * and false as its tracking flag, so none of them captures composition state. Other classes read
 * these fields directly; for example, ToggleStateLambda passes lambdaFooter and lambdaChip as
 * button content.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdaRegistry {
    /**
     * Field names do not follow the wrapped block. This one renders
     * ButtonContents.OpenSettingsButton, so check the third argument, not the name, before reusing
     * a field.
     */
    public static final ComposableLambda lambdaAccountLink = ComposableLambdaKt.composableLambdaInstance(268199875, false, app.ui2.ButtonContents.OpenSettingsButton);
    public static final ComposableLambda lambdaCinemaMode = ComposableLambdaKt.composableLambdaInstance(-1965768768, false, app.ui2.ButtonContents.EnablePushButton);
    public static final ComposableLambda lambdaYoutubeGate = ComposableLambdaKt.composableLambdaInstance(-210033854, false, app.ui2.ButtonContents.SkipButton);
    public static final ComposableLambda lambdaFoundingPrompt = ComposableLambdaKt.composableLambdaInstance(289958023, false, app.ui2.ParentalScreenContent.pushPromptTitle);
    public static final ComposableLambda lambdaTitleRow = ComposableLambdaKt.composableLambdaInstance(-299616325, false, app.ui2.ButtonContents.DeleteAccountButton);
    public static final ComposableLambda lambdaSubtitle = ComposableLambdaKt.composableLambdaInstance(-1636136836, false, app.ui2.ButtonContents.SignInButton);
    public static final ComposableLambda lambdaButtonRow = ComposableLambdaKt.composableLambdaInstance(-1609991042, false, app.ui2.ButtonContents.LinkAccountLaterButton);
    public static final ComposableLambda lambdaIconButton = ComposableLambdaKt.composableLambdaInstance(-763671805, false, app.ui2.ParentalScreenContent.foundingLinkAccountTitle);
    public static final ComposableLambda lambdaDivider = ComposableLambdaKt.composableLambdaInstance(1396884740, false, app.ui2.ParentalScreenContent.foundingLinkAccountMessage);
    public static final ComposableLambda lambdaCaption = ComposableLambdaKt.composableLambdaInstance(-434995493, false, app.ui2.ButtonContents.SignOutButton);
    public static final ComposableLambda lambdaHeader = ComposableLambdaKt.composableLambdaInstance(-408849699, false, app.ui2.ButtonContents.CancelAccountButton);
    public static final ComposableLambda lambdaBadge = ComposableLambdaKt.composableLambdaInstance(437469538, false, app.ui2.ParentalScreenContent.signOutConfirmTitle);
    public static final ComposableLambda lambdaCard = ComposableLambdaKt.composableLambdaInstance(-1696941213, false, app.ui2.ParentalScreenContent.signOutConfirmMessage);
    public static final ComposableLambda lambdaChip = ComposableLambdaKt.composableLambdaInstance(792291644, false, app.ui2.ButtonContents.CancelDeleteButton);
    public static final ComposableLambda lambdaSwitch = ComposableLambdaKt.composableLambdaInstance(1638610881, false, app.ui2.ParentalScreenContent.appDataDeletionTitle);
    public static final ComposableLambda lambdaFooter = ComposableLambdaKt.composableLambdaInstance(1993432987, false, app.ui2.ButtonContents.CancelPushPromptButton);
    public static final ComposableLambda lambdaDialog = ComposableLambdaKt.composableLambdaInstance(-1455215072, false, app.ui2.ParentalScreenContent.accountDeletionTitle);
    /**
     * The integer key identifies each lambda's group to Compose. Changing a key makes content
     * composed earlier count as a different group.
     */
    public static final ComposableLambda lambdaSheet = ComposableLambdaKt.composableLambdaInstance(772962776, false, app.ui2.ParentalScreenContent.blankContent);
}
