package app.ui2;

import android.content.Context;

import java.util.List;

import app.cast2.CastLaunchAction;
import app.data.ApiClient;
import app.data.EventTracker;
import app.data.PrefsStore;
import db.d0_2;
import w0.n_2;
import w0.v0_2;

/**
 * Composable body that remembers one click action and hands it to a button-style composable with
 * fixed content.
 */
public final class ScreenContent implements sb.e_2 {
    public ScreenContent(Context context, dc.x_2 coroutineScope, String str, List list, EventTracker eventTracker, PrefsStore prefsStore, ApiClient apiClient, sb.a_2 function0, v0_2 mutableState, v0_2 mutableState2, v0_2 mutableState3, v0_2 mutableState4) {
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
        n_2 composer = (n_2) obj;
        // Skips all work when the flags report no change and the composer allows skipping;
        // otherwise it emits the content.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.B()) {
            composer.X(-1383291015);
            // Non-short-circuit or, so every input is compared and recorded on each pass; a
            // short-circuit would skip slots and desynchronise the composer.
            boolean changed = composer.i(this.scope) | composer.i(this.drawerState) | composer.i(this.item) | composer.i(this.items) | composer.i(this.context) | composer.i(this.repo) | composer.g(this.onSelect);
            // The title and the four states are not part of the change check, so a new title alone
            // leaves the old action in place.
            Object remembered = composer.L();
            // Rebuild the click action only when an input changed or nothing is remembered yet
            if (changed || remembered == w0.k.a) {
                CastLaunchAction castLaunchAction = new CastLaunchAction(this.context, this.scope, this.title, this.items, this.item, this.repo, this.drawerState, this.onSelect, this.query, this.active, this.text, this.error);
                composer.i0(castLaunchAction);
                remembered = castLaunchAction;
            }
            sb.a_2 action = (sb.a_2) remembered;
            // Closes the group opened with X above; the two calls must stay paired.
            composer.p(false);
            t0.i5_2.g(action, null, false, null, null, null, SheetLambdaHolder.actionContent, composer, 805306368, 510);
        } else {
            composer.R();
        }
        return d0_2.a;
    }

    public final dc.x_2 scope;
    public final ApiClient drawerState;
    public final EventTracker item;
    public final List items;
    public final Context context;
    public final PrefsStore repo;
    public final sb.a_2 onSelect;
    public final v0_2 query;
    public final v0_2 active;
    public final String title;
    public final v0_2 text;
    public final v0_2 error;
}
