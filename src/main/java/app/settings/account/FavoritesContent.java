/*
 * Supplies five fixed pieces of favorites-screen content as Compose bodies, one per kind. Two
 * kinds call d5_2.b with default arguments, and three show Text for the playlist-empty,
 * loading-error and favorites-empty strings. Every branch first checks whether the group may be
 * skipped and, if so, calls skipToGroupEnd instead of emitting anything, then returns Unit. The
 * constants below are the only instances created in this class, and FavoritesLambdas wraps each
 * one in a composable lambda.
 */
package app.settings.account;

import com.synerel.bombom.R;

import kotlin.Unit;

import lowered.Material3Lowered;
import t0.d5_2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.Modifier;

public final class FavoritesContent implements Function2 {

    /**
     * There is one shared instance per kind, so callers reuse these objects instead of allocating
     * a new one per use.
     */
    public static final FavoritesContent DIVIDER = new FavoritesContent(0);

    public static final FavoritesContent PLAYLIST_EMPTY = new FavoritesContent(1);

    public static final FavoritesContent LOADING_ERROR = new FavoritesContent(2);

    public static final FavoritesContent ITEM_DIVIDER = new FavoritesContent(3);

    public static final FavoritesContent FAVORITES_EMPTY = new FavoritesContent(4);

    public final int kind;

    public FavoritesContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composerImpl = (Composer) obj;
                // When the low two bits equal 2 and the composer is skipping, the group is left as
                // last composed; each case repeats this check.
                if ((((Number) obj2).intValue() & 3) == 2 && composerImpl.getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Kinds 0 and 3 make the identical d5_2.b call, so DIVIDER and ITEM_DIVIDER
                    // draw the same thing and differ only in the lambda key that wraps them.
                    d5_2.b(null, 0L, 0.0F, 0L, 0, composerImpl, 0, 31);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composerImpl2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composerImpl2.getSkipping()) {
                    composerImpl2.skipToGroupEnd();
                } else {
                    String playlistEmptyText = StringResources_androidKt.stringResource(R.string.favorite_playlist_empty, composerImpl2, 0);
                    Material3Lowered.Text(playlistEmptyText, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl2, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composerImpl3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composerImpl3.getSkipping()) {
                    composerImpl3.skipToGroupEnd();
                } else {
                    String loadingErrorText = StringResources_androidKt.stringResource(R.string.favorites_loading_error, composerImpl3, 0);
                    Material3Lowered.Text(loadingErrorText, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl3, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 3:
                Composer composerImpl4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composerImpl4.getSkipping()) {
                    composerImpl4.skipToGroupEnd();
                } else {
                    d5_2.b(null, 0L, 0.0F, 0L, 0, composerImpl4, 0, 31);
                }
                return Unit.INSTANCE;
            default:
                Composer composerImpl5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composerImpl5.getSkipping()) {
                    composerImpl5.skipToGroupEnd();
                } else {
                    String favoritesEmptyText = StringResources_androidKt.stringResource(R.string.favorites_empty, composerImpl5, 0);
                    // Only the favorites-empty text receives a modifier, built from
                    // Modifier.Companion and the value 32. It also passes 48 as its changed value,
                    // where the other two texts pass 0.
                    Material3Lowered.Text(favoritesEmptyText, androidx.compose.foundation.layout.a_2.n(Modifier.Companion, 32, 0.0F, 2), 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl5, 48, 0, 131068);
                }
                return Unit.INSTANCE;
        }
    }
}
