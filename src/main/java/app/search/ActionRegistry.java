package app.search;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ActionRegistry {

    /**
     * The numeric keys identify each composable lambda. Each lambda wraps one shared
     * HomeSectionAction instance.
     */
    public static final ComposableLambda searchLanguagesHeader = new ComposableLambda(943358607, HomeSectionAction.LANGUAGES, false);

    public static final ComposableLambda searchSuggestionsHeader = new ComposableLambda(1005212230, HomeSectionAction.SUGGESTIONS, false);

    public static final ComposableLambda favoritePlaylistHeader = new ComposableLambda(219853884, HomeSectionAction.FAVORITES, false);
}
