package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Registry of shared ComposableLambda instances, each built once with a fixed integer key and a
 * content entry. The field names do not always match the entry they hold, for example lambdaSheet
 * holds blankContent. ToggleStateLambda uses lambdaFooter and lambdaChip as button content, so
 * changing those two alters both buttons there.
 */
public abstract class ComposeLambdaRegistry {
    public static final ComposableLambda lambdaAccountLink = new ComposableLambda(268199875, app.ui2.ButtonContents.OpenSettingsButton, false);
    public static final ComposableLambda lambdaCinemaMode = new ComposableLambda(-1965768768, app.ui2.ButtonContents.EnablePushButton, false);
    public static final ComposableLambda lambdaYoutubeGate = new ComposableLambda(-210033854, app.ui2.ButtonContents.SkipButton, false);
    public static final ComposableLambda lambdaFoundingPrompt = new ComposableLambda(289958023, app.ui2.ParentalScreenContent.pushPromptTitle, false);
    public static final ComposableLambda lambdaTitleRow = new ComposableLambda(-299616325, app.ui2.ButtonContents.DeleteAccountButton, false);
    public static final ComposableLambda lambdaSubtitle = new ComposableLambda(-1636136836, app.ui2.ButtonContents.SignInButton, false);
    public static final ComposableLambda lambdaButtonRow = new ComposableLambda(-1609991042, app.ui2.ButtonContents.LinkAccountLaterButton, false);
    public static final ComposableLambda lambdaIconButton = new ComposableLambda(-763671805, app.ui2.ParentalScreenContent.foundingLinkAccountTitle, false);
    public static final ComposableLambda lambdaDivider = new ComposableLambda(1396884740, app.ui2.ParentalScreenContent.foundingLinkAccountMessage, false);
    public static final ComposableLambda lambdaCaption = new ComposableLambda(-434995493, app.ui2.ButtonContents.SignOutButton, false);
    public static final ComposableLambda lambdaHeader = new ComposableLambda(-408849699, app.ui2.ButtonContents.CancelAccountButton, false);
    public static final ComposableLambda lambdaBadge = new ComposableLambda(437469538, app.ui2.ParentalScreenContent.signOutConfirmTitle, false);
    public static final ComposableLambda lambdaCard = new ComposableLambda(-1696941213, app.ui2.ParentalScreenContent.signOutConfirmMessage, false);
    public static final ComposableLambda lambdaChip = new ComposableLambda(792291644, app.ui2.ButtonContents.CancelDeleteButton, false);
    public static final ComposableLambda lambdaSwitch = new ComposableLambda(1638610881, app.ui2.ParentalScreenContent.appDataDeletionTitle, false);
    public static final ComposableLambda lambdaFooter = new ComposableLambda(1993432987, app.ui2.ButtonContents.CancelPushPromptButton, false);
    public static final ComposableLambda lambdaDialog = new ComposableLambda(-1455215072, app.ui2.ParentalScreenContent.accountDeletionTitle, false);
    public static final ComposableLambda lambdaSheet = new ComposableLambda(772962776, app.ui2.ParentalScreenContent.blankContent, false);
}
