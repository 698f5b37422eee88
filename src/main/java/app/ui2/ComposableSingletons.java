/*
 * Holds seven shared ComposableLambda singletons, created once in the static initializer, each
 * wrapping one ParentalScreenContent or ButtonContents constant under its own fixed key. Tracking
 * is off, so callers that pass one of these fields reuse the same instance rather than building a
 * lambda per composition. ScaffoldContent, for one, passes HeaderLambda as the first composable
 * slot of its top bar.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda HeaderLambda;
    public static final ComposableLambda TitleLambda;
    public static final ComposableLambda SubtitleLambda;
    public static final ComposableLambda ActionLambda;
    public static final ComposableLambda ContentLambda;
    public static final ComposableLambda LeadingLambda;
    public static final ComposableLambda TrailingLambda;

    static {
        // HeaderLambda wraps youtubeAccount, TitleLambda wraps arrowBackIcon and SubtitleLambda
        // wraps arrowForwardIcon; keep each key, field and content together when reordering.
        ParentalScreenContent headerContent = ParentalScreenContent.youtubeAccount;
        HeaderLambda = ComposableLambdaKt.composableLambdaInstance(1269394110, false, headerContent);
        ParentalScreenContent titleContent = ParentalScreenContent.arrowBackIcon;
        TitleLambda = ComposableLambdaKt.composableLambdaInstance(2082557085, false, titleContent);
        ParentalScreenContent subtitleContent = ParentalScreenContent.arrowForwardIcon;
        SubtitleLambda = ComposableLambdaKt.composableLambdaInstance(-1360835476, false, subtitleContent);
        ParentalScreenContent actionContent = ParentalScreenContent.defaultContent;
        ActionLambda = ComposableLambdaKt.composableLambdaInstance(-1720564523, false, actionContent);
        ButtonContents contentButton = ButtonContents.DoneButtonDefault;
        ContentLambda = ComposableLambdaKt.composableLambdaInstance(301808396, false, contentButton);
        ButtonContents leadingContent = ButtonContents.TryAgainButton;
        LeadingLambda = ComposableLambdaKt.composableLambdaInstance(1308370989, false, leadingContent);
        ButtonContents trailingContent = ButtonContents.CancelDeleteButton;
        TrailingLambda = ComposableLambdaKt.composableLambdaInstance(-1710177670, false, trailingContent);
    }
}
