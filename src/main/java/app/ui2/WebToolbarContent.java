/*
 * Composable toolbar content. It remembers a back-navigation WebNavigationAction of kind 0 and
 * passes it to t0.i5_2.d together with the enabled flag from enabledState and
 * ComposableSingletons.TitleLambda. Because enabledState is read during composition, the content
 * recomposes when that flag changes.
 */
package app.ui2;

import java.util.Set;

import app.data.EventTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;

public final class WebToolbarContent implements Function2 {
    public final SelectionState selection;
    public final EventTracker tracker;
    public final String name;
    public final String detail;
    public final long time;
    public final MutableState stepState;
    public final MutableState logState;
    public final MutableState webViewState;
    public final MutableState enabledState;

    public WebToolbarContent(SelectionState selectionState, EventTracker eventTracker, String str, String str2, long j, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.selection = selectionState;
        this.tracker = eventTracker;
        this.name = str;
        this.detail = str2;
        this.time = j;
        this.stepState = mutableState;
        this.logState = mutableState2;
        this.webViewState = mutableState3;
        this.enabledState = mutableState4;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The body is skipped only when the low two bits of the flags equal 2 and the composer
        // allows skipping. skipToGroupEnd then keeps the previous output.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            composer.startReplaceGroup(715665830);
            // Only selection, tracker and name key the remembered action. Detail, time and the
            // three states are taken from the first build and kept until one of those keys
            // changes. The non-short-circuit | makes the composer record all three keys on every
            // pass.
            boolean changed = composer.changed(this.selection) | composer.changed(this.tracker) | composer.changedInstance(this.name);
            Object objRememberedValue = composer.rememberedValue();
            if (changed || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new WebNavigationAction(this.selection, this.tracker, this.name, this.detail, this.time, this.stepState, this.logState, this.webViewState, 0);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 onBack = (Function0) objRememberedValue;
            composer.endReplaceGroup();
            Set set = YoutubeAccountUtils.interactionEvents;
            // The enabled flag is unboxed directly, so enabledState must hold a non-null Boolean
            // or this line throws NullPointerException.
            t0.i5_2.d(onBack, null, ((Boolean) this.enabledState.getValue()).booleanValue(), null, ComposableSingletons.TitleLambda, composer, 196608, 26);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
