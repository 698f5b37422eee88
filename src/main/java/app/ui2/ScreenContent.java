/*
 * Builds and remembers a CastLaunchAction from the captured context, scope, data objects and
 * states. It passes that action, SheetLambdaHolder.actionContent and the composer to a further
 * call, and rebuilds the action only when a tracked input changes.
 */
package app.ui2;

import android.content.Context;

import java.util.List;

import app.cast2.CastLaunchAction;
import app.data.ApiClient;
import app.data.EventTracker;
import app.data.PrefsStore;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ScreenContent implements Function2 {
    public ScreenContent(Context context, CoroutineScope coroutineScope, String str, List list, EventTracker eventTracker, PrefsStore prefsStore, ApiClient apiClient, Function0 function0, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.scope = coroutineScope;
        this.drawerState = apiClient;
        this.item = eventTracker;
        this.items = list;
        this.context = context;
        this.repo = prefsStore;
        this.onSelect = function0;
        this.query = mutableState;
        this.active = mutableState2;
        this.title = str;
        this.text = mutableState3;
        this.error = mutableState4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The low two bits of the Integer decide skipping. With value 2 and a skipping composer
        // the whole body is skipped, while 0, 1 or 3, or a composer that is not skipping, runs it.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            composer.startReplaceGroup(-1383291015);
            // The non-short-circuit | makes every changed call run on each pass, which keeps the
            // composer's reads in a fixed order. title and the four MutableState holders are not
            // in this check, so a changed title alone reuses the action built with the old one.
            boolean changed = composer.changed(this.scope) | composer.changed(this.drawerState) | composer.changed(this.item) | composer.changed(this.items) | composer.changed(this.context) | composer.changed(this.repo) | composer.changedInstance(this.onSelect);
            Object remembered = composer.rememberedValue();
            // Rebuild the click action only when an input changed or nothing is remembered yet
            if (changed || remembered == Composer.Companion.getEmpty()) {
                CastLaunchAction castLaunchAction = new CastLaunchAction(this.context, this.scope, this.title, this.items, this.item, this.repo, this.drawerState, this.onSelect, this.query, this.active, this.text, this.error);
                composer.updateRememberedValue(castLaunchAction);
                remembered = castLaunchAction;
            }
            Function0 action = (Function0) remembered;
            // endReplaceGroup closes the group opened above and must run before the next call in
            // this branch.
            composer.endReplaceGroup();
            t0.i5_2.g(action, null, false, null, null, null, SheetLambdaHolder.actionContent, composer, 805306368, 510);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final CoroutineScope scope;
    public final ApiClient drawerState;
    public final EventTracker item;
    public final List items;
    public final Context context;
    public final PrefsStore repo;
    public final Function0 onSelect;
    public final MutableState query;
    public final MutableState active;
    public final String title;
    public final MutableState text;
    public final MutableState error;
}
