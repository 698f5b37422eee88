/*
 * Holds five composable lambdas built once in the static initializer. Each wraps one
 * FavoritesContent singleton under its own fixed key, so call sites share these instances instead
 * of creating lambdas per composition.
 */
package app.settings.account;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FavoritesLambdas {

    public static final ComposableLambda dividerContent;

    public static final ComposableLambda playlistEmptyContent;

    public static final ComposableLambda loadingErrorContent;

    public static final ComposableLambda itemDividerContent;

    public static final ComposableLambda favoritesEmptyContent;

    static {
        // The false argument creates each lambda as untracked. Each key is distinct, which lets
        // Compose tell the five groups apart.
        ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-619979541, false, FavoritesContent.DIVIDER);
        dividerContent = composableLambda;
        playlistEmptyContent = ComposableLambdaKt.composableLambdaInstance(-325772012, false, FavoritesContent.PLAYLIST_EMPTY);
        loadingErrorContent = ComposableLambdaKt.composableLambdaInstance(1151023260, false, FavoritesContent.LOADING_ERROR);
        itemDividerContent = ComposableLambdaKt.composableLambdaInstance(-1994111749, false, FavoritesContent.ITEM_DIVIDER);
        favoritesEmptyContent = ComposableLambdaKt.composableLambdaInstance(-844279462, false, FavoritesContent.FAVORITES_EMPTY);
    }
}
