/*
 * Builds the app's top-level composable content in three nested levels selected by kind: kind 2
 * wraps a kind 1 instance in AppColors.AppTheme, kind 1 passes a full-size modifier, a colour from
 * the current ColorScheme and a kind 0 instance to t0.s6_2.a, and kind 0 composes the app root
 * followed by conditional dialogs and overlays. Kind 0 reads the activity's deepLinkState,
 * DeepLinkHandler's dev-info flag and the favorites state on each composition and shows the
 * matching dialog only while that value is set. Callbacks handed to child composables are kept in
 * the Composer's remembered slots and rebuilt only when the slot is empty or their captured object
 * changes, so children see the same callback instance across recompositions.
 */
package app.actions;

import app.account.AccountHelper;

import app.account.AuthDeepLink;
import app.cast.coroutines.LazyDefaultsFactory;
import app.data.ApiClient;
import app.data.EventTracker;
import app.data.PrefsStore;
import app.theme.AppColors;
import app.ui.ScreenComponents;
import app.ui2.DeepLinkHandler;

import app.ui2.DevInfoSheet;

import com.synerel.bombom.GartaniaApplication;
import com.synerel.bombom.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import androidx.compose.ui.Modifier;

public final class GartaniaAppContent implements Function2 {
    /**
     * 0 is the content level, 1 the container level, and 2 or any other value the theme level;
     * each level builds the one below with the same application and activity.
     */
    public final int kind;
    public final com.synerel.bombom.GartaniaApplication application;
    public final com.synerel.bombom.MainActivity activity;
    public GartaniaAppContent(final com.synerel.bombom.GartaniaApplication application, final com.synerel.bombom.MainActivity activity, final int kind) {
        this.kind = kind;
        this.application = application;
        this.activity = activity;
    }
    @Override public final Object invoke(final Object o, final Object o2) {
        switch (kind) {
            case 0: {
                final Composer composer = (Composer) o;
                // The whole body is skipped only when the low two bits of o2 are 2 and
                // composer.getSkipping() is true. Otherwise everything below runs.
                if ((((Number) o2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Each composer.startReplaceGroup call here is matched by a composer.endReplaceGroup() before the next
                    // X. Keep them paired when adding branches.
                    composer.startReplaceGroup(-1062029289);
                    final MainActivity activity = this.activity;
                    // changedInstance compares activity with the value recorded at this point in
                    // the previous composition; together with the empty check this makes a new
                    // MainActivityAction only on first composition or when the activity object
                    // differs.
                    final boolean g = composer.changedInstance(activity);
                    Object function0 = composer.rememberedValue();
                    final Object empty = Composer.Companion.getEmpty();
                    if (g || function0 == empty) {
                        // MainActivityAction kind 0 calls activity.recreate(); renderAppRoot gets
                        // it as its second argument.
                        function0 = new MainActivityAction(activity, 0);
                        composer.updateRememberedValue(function0);
                    }
                    final Function0 function2 = (Function0) function0;
                    composer.endReplaceGroup();
                    final GartaniaApplication application = this.application;
                    MainScreenKt.renderAppRoot(application, function2, composer, 0);
                    // MainActivityAction kind 1, built below, sets deepLinkState back to null,
                    // after which this branch stops calling showLinkDialog.
                    final AuthDeepLink value = (AuthDeepLink) activity.deepLinkState.getValue();
                    // The replace group is opened even when value is null, so both outcomes keep
                    // the same group nesting; the inner group keyed -1610137880 exists only on the
                    // non-null path.
                    composer.startReplaceGroup(-1062027024);
                    if (value != null) {
                        final ApiClient api = application.getApi();
                        final PrefsStore state = application.getState();
                        final EventTracker analytics = application.getAnalytics();
                        composer.startReplaceGroup(-1610137880);
                        final boolean g2 = composer.changedInstance(activity);
                        Object function3 = composer.rememberedValue();
                        if (g2 || function3 == empty) {
                            function3 = new MainActivityAction(activity, 1);
                            composer.updateRememberedValue(function3);
                        }
                        final Function0 function4 = (Function0) function3;
                        composer.endReplaceGroup();
                        AccountHelper.showLinkDialog(api, state, analytics, value, function4, composer, 0);
                    }
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1062010597);
                    if ((Boolean) DeepLinkHandler.INSTANCE.getDevInfoState().getValue()) {
                        final ApiClient api2 = application.getApi();
                        final PrefsStore state2 = application.getState();
                        composer.startReplaceGroup(-1062004012);
                        Object function5 = composer.rememberedValue();
                        // No changed check here: LazyDefaultsFactory(4) captures neither activity
                        // nor application, so the one created on the first composition of this
                        // group is kept.
                        if (function5 == empty) {
                            function5 = new LazyDefaultsFactory( 4);
                            composer.updateRememberedValue(function5);
                        }
                        final Function0 function6 = (Function0) function5;
                        composer.endReplaceGroup();
                        DevInfoSheet.show(api2, state2, function6, composer, 384);
                    }
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1061985489);
                    // favorites.extra is read as a State holding a Boolean; reading it through
                    // getValue during composition means a change to it makes this content compose
                    // again.
                    if ((Boolean) ((State) application.getFavorites().extra).getValue()) {
                        composer.startReplaceGroup(-1061982319);
                        final boolean i2 = composer.changed(application);
                        Object function7 = composer.rememberedValue();
                        if (i2 || function7 == empty) {
                            // AppActionTask kind 1 becomes the first argument of t0.i5_2.a; kind
                            // 2, built further down, goes to RateCountdownBlock, and each is
                            // cached in its own group under a different key.
                            function7 = new AppActionTask(application, 1);
                            composer.updateRememberedValue(function7);
                        }
                        final Function0 function8 = (Function0) function7;
                        composer.endReplaceGroup();
                        // The content lambda wraps CinemaContentLambda(0, application) through
                        // rememberComposableLambda with a fixed key, and FavoritesDialogContents
                        // supplies the title and message lambdas.
                        t0.i5_2.a(function8, ComposableLambdaKt.rememberComposableLambda(-310360874, true, new CinemaContentLambda(0, application), composer, 54), null, null, FavoritesDialogContents.titleLambda, FavoritesDialogContents.messageLambda, null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1769520, 0, 16284);
                    }
                    composer.endReplaceGroup();
                    // These two overlays compose on every non-skipped pass, after the three
                    // conditional blocks.
                    ScreenComponents.WindDownOverlay(application.getState(), composer, 0);
                    ScreenComponents.AnimatedStatusBar(composer, 0);
                    composer.startReplaceGroup(-1061932727);
                    final boolean i3 = composer.changed(application);
                    Object function9 = composer.rememberedValue();
                    // Rebuilt when composer.changed(application) is true or the slot is empty, the same
                    // rule as the other cached actions.
                    if (i3 || function9 == empty) {
                        function9 = new RateAndVideoActions(application, 0);
                        composer.updateRememberedValue(function9);
                    }
                    final Function2 function10 = (Function2) function9;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1061919609);
                    final boolean i4 = composer.changed(application);
                    Object function11 = composer.rememberedValue();
                    if (i4 || function11 == empty) {
                        function11 = new AppActionTask(application, 2);
                        composer.updateRememberedValue(function11);
                    }
                    final Function0 function12 = (Function0) function11;
                    composer.endReplaceGroup();
                    // RateCountdownBlock receives both cached callbacks; each is rebuilt
                    // independently when composer.changed(application) reports a change within its
                    // own group.
                    ScreenComponents.RateCountdownBlock(function10, function12, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1:
                final Composer composer2 = (Composer) o;
                if ((((Number) o2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // A new kind 0 instance is built on every pass, but rememberComposableLambda
                    // with key -2019655092 keeps one lambda object across recompositions and
                    // updates its block.
                    t0.s6_2.a(androidx.compose.foundation.layout.SizeKt.fillMaxSize(Modifier.Companion,1.0f), null, t0.T0Kt.getN((androidx.compose.material3.ColorScheme) composer2.consume(t0.c1_2.a)), 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(-2019655092, true, new GartaniaAppContent(application, activity, 0), composer2, 54), composer2, 12582918, 122);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                final Composer composer3 = (Composer) o;
                if ((((Number) o2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    // Kind 2 is the outermost level and wraps kind 1 in AppColors.AppTheme.
                    AppColors.AppTheme(ComposableLambdaKt.rememberComposableLambda(-1894910137, true, new GartaniaAppContent(application, activity, 1), composer3, 54), composer3, 6);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;

        }
    }
}
