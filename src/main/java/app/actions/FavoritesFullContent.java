/*
 * Draws one line of text for the favorites dialog: kind 0 shows the favorites_full_title string
 * and any other kind shows favorites_full_message. Both branches resolve the resource through
 * stringResource on the same Composer and pass identical remaining arguments to
 * Material3Lowered.Text.
 */
package app.actions;

import com.synerel.bombom.R;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import lowered.Material3Lowered;

public final class FavoritesFullContent implements Function2 {
    /**
     * Set once in the constructor; 0 selects the title, and 1 or any other value falls to the
     * message branch.
     */
    public final int kind;
    /**
     * Shared instances; FavoritesDialogContents wraps these two rather than creating new objects.
     */
    public static final FavoritesFullContent titleContent = new FavoritesFullContent(0);
    public static final FavoritesFullContent messageContent = new FavoritesFullContent(1);
    public FavoritesFullContent(final int kind) {
        this.kind = kind;
    }
    @Override public final Object invoke(final Object o, final Object o2) {
        switch (kind) {
            case 0:
                final Composer composer = (Composer) o;
                // Drawing is skipped only when the low two bits of o2 equal 2 and composer.getSkipping() is
                // true. For example 6 & 3 = 2, while 7 & 3 = 3 always draws.
                if (((((Number) o2).intValue() & 3) != 2 || !composer.getSkipping())) {
                    Material3Lowered.Text(
                            StringResources_androidKt.stringResource(R.string.favorites_full_title, composer, 0), null, 0L, 0L, null, null,
                            0L, null, null, 0L, 0, false, 0,
                            0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                final Composer composer2 = (Composer) o;
                // The same skip test as kind 0, written the other way round: skip when the low
                // bits are 2 and the composer is skipping, otherwise draw.
                if ((((Number) o2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    Material3Lowered.Text(
                            StringResources_androidKt.stringResource(R.string.favorites_full_message, composer2, 0), null, 0L, 0L, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null,
                            composer2, 0, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
