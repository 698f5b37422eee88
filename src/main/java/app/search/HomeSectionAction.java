/*
 * Holds fixed composable bodies for three pieces of UI, shared as singletons that ActionRegistry
 * wraps into composable lambdas. Kind 0 draws the other-languages sparkle title and kind 1 the
 * suggestions title. Any other kind draws a Text from the empty-favorite-playlist string resource.
 */
package app.search;

import com.synerel.bombom.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import lowered.Material3Lowered;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.Composer;


public final class HomeSectionAction implements Function2 {

    /**
     * Singletons keyed by kind. The instances hold no state besides kind, so one object per header
     * is enough.
     */
    public static final HomeSectionAction FAVORITES = new HomeSectionAction(2);

    public static final HomeSectionAction LANGUAGES = new HomeSectionAction(0);

    public static final HomeSectionAction SUGGESTIONS = new HomeSectionAction(1);
    public final int kind;

    public HomeSectionAction(int kind) {

        this.kind = kind;

    }

    @Override
    public final Object invoke(Object composer, Object changed) {

        switch (this.kind) {

            case 0:

                // Standard Compose skip check: when the low two bits of changed are 2 and the
                // composer is skipping, the group ends early and the earlier output stands. The
                // other two branches repeat it.
                if ((((Number) changed).intValue() & 3) == 2 && ((Composer) composer).getSkipping()) {
                    ((Composer) composer).skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                SearchComposables.SparkleTitle(R.string.search_other_languages_header, 0, (Composer) composer);
                return Unit.INSTANCE;

            case 1:

                if ((((Number) changed).intValue() & 3) == 2 && ((Composer) composer).getSkipping()) {
                    ((Composer) composer).skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                SearchComposables.SparkleTitle(R.string.search_suggestions_header, 0, (Composer) composer);
                return Unit.INSTANCE;

            default:

                if ((((Number) changed).intValue() & 3) == 2 && ((Composer) composer).getSkipping()) {
                    ((Composer) composer).skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                Material3Lowered.Text(StringResources_androidKt.stringResource(R.string.favorite_playlist_empty, (Composer) composer, 0), null, 0L, 0L, null, null, 0L, null, Material3Lowered.textAlign(3), 0L, 0, false, 0, 0, null, (Composer) composer, 0, 0, 130558);
                return Unit.INSTANCE;
        }
    }
}
