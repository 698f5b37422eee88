package app.settings.account;

import e1.f_2;

/**
 * Holds one composable lambda per FavoritesContent constant; each integer is a fixed key that must
 * stay distinct.
 */
public abstract class FavoritesLambdas {

    public static final f_2 dividerContent;

    public static final f_2 playlistEmptyContent;

    public static final f_2 loadingErrorContent;

    public static final f_2 itemDividerContent;

    public static final f_2 favoritesEmptyContent;

    static {
        f_2 composableLambda = new f_2(-619979541, FavoritesContent.DIVIDER, false);
        dividerContent = composableLambda;
        playlistEmptyContent = new f_2(-325772012, FavoritesContent.PLAYLIST_EMPTY, false);
        loadingErrorContent = new f_2(1151023260, FavoritesContent.LOADING_ERROR, false);
        itemDividerContent = new f_2(-1994111749, FavoritesContent.ITEM_DIVIDER, false);
        favoritesEmptyContent = new f_2(-844279462, FavoritesContent.FAVORITES_EMPTY, false);
    }
}
