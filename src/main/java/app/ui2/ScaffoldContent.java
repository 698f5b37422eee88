/*
 * Fills a top app bar. After the usual skip check, it wraps WebToolbarContent and TopBarContent in
 * remembered composable lambdas and passes them, together with the shared HeaderLambda and the
 * default top app bar colours, to t0.x_2.b. Both inner lambdas get the same navigator, tracker,
 * title and subtitle keys, timestamp and states A and B. WebToolbarContent also gets C and D, and
 * TopBarContent gets C, E and the onAction callback.
 */
package app.ui2;

import app.data.EventTracker;

import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScaffoldContent implements Function2 {
    public final SelectionState navigator;
    public final EventTracker formState;
    public final String titleKey;
    public final String subtitleKey;
    public final long timestamp;
    public final MutableState stateA;
    public final MutableState stateB;
    public final MutableState stateC;
    public final MutableState stateD;
    public final Function0 onAction;
    public final MutableState stateE;

    public ScaffoldContent(SelectionState navigator, EventTracker formState, String titleKey, String subtitleKey, long timestamp, MutableState stateA, MutableState stateB, MutableState stateC, MutableState stateD, Function0 onAction, MutableState stateE) {
        this.navigator = navigator;
        this.formState = formState;
        this.titleKey = titleKey;
        this.subtitleKey = subtitleKey;
        this.timestamp = timestamp;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.onAction = onAction;
        this.stateE = stateE;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        // When the low two bits equal 2 and getSkipping is true, nothing read here changed, so the
        // bar is skipped.
        if ((((Number) changedValue).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposableLambda headerLambda = ComposableSingletons.HeaderLambda;
            MutableState stateC = this.stateC;
            MutableState stateD = this.stateD;
            SelectionState navigator = this.navigator;
            EventTracker formState = this.formState;
            String titleKey = this.titleKey;
            String subtitleKey = this.subtitleKey;
            long timestamp = this.timestamp;
            MutableState stateA = this.stateA;
            MutableState stateB = this.stateB;
            // rememberComposableLambda keeps one lambda object per call-site key and swaps in the
            // new block on each recomposition. The bar therefore sees freshly captured values
            // while the lambda keeps the same identity.
            ComposableLambda toolbar = ComposableLambdaKt.rememberComposableLambda(-516009152, true, new WebToolbarContent(navigator, formState, titleKey, subtitleKey, timestamp, stateA, stateB, stateC, stateD), composer, 54);
            // The ...ForTopBar locals re-read the same fields used above. They feed TopBarContent,
            // whose argument order differs from WebToolbarContent's.
            MutableState stateAForTopBar = this.stateA;
            MutableState stateBForTopBar = this.stateB;
            SelectionState navigatorForTopBar = this.navigator;
            Function0 onActionForTopBar = this.onAction;
            MutableState stateCForTopBar = this.stateC;
            MutableState stateEForTopBar = this.stateE;
            String subtitleKeyForTopBar = this.subtitleKey;
            long timestampForTopBar = this.timestamp;
            // titleKey and formState reuse the locals read for the first lambda, so both lambdas
            // see identical values within one composition.
            ComposableLambda toolbarContent = ComposableLambdaKt.rememberComposableLambda(-36696791, true, new TopBarContent(navigatorForTopBar, formState, titleKey, onActionForTopBar, stateCForTopBar, stateEForTopBar, subtitleKeyForTopBar, timestampForTopBar, stateAForTopBar, stateBForTopBar), composer, 54);
            // material3 TopAppBar, lowered: 3462 is $changed (title, navigationIcon, actions); $default 178 leaves modifier, expandedHeight, windowInsets and scrollBehavior to their defaults.
            t0.x_2.b(headerLambda, null, toolbar, toolbarContent, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors(composer, 0), null, composer, 3462, 178);
        }
        return Unit.INSTANCE;
    }
}
