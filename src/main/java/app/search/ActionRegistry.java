package app.search;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ActionRegistry {

    /**
     * The numeric keys identify each composable lambda. Each lambda wraps one shared
     * HomeSectionAction instance.
     */
    public static final ComposableLambda searchLanguagesHeader = ComposableLambdaKt.composableLambdaInstance(943358607, false, HomeSectionAction.LANGUAGES);

    public static final ComposableLambda searchSuggestionsHeader = ComposableLambdaKt.composableLambdaInstance(1005212230, false, HomeSectionAction.SUGGESTIONS);

    public static final ComposableLambda favoritePlaylistHeader = ComposableLambdaKt.composableLambdaInstance(219853884, false, HomeSectionAction.FAVORITES);

    /** The role UiCallback kind 10 gives a video: the first of the two videos it names, then the second. */
    public static final String PRIMARY = "primary";

    public static final String SECONDARY = "secondary";
}
