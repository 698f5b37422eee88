/*
 * Composable-call wrapper that keeps the services, repositories and callbacks given to its
 * constructor. When invoked with a Composer, it forwards all eleven of them unchanged to
 * HomeComposables.CombinedContent.
 */
package app.search;

import app.bootstrap.ValueHolder;
import app.data.ApiClient;
import app.data.EventTracker;
import app.data.HomeFeedRepository;
import app.data.PrefsStore;
import app.home.HomeComposables;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CombinedAction implements Function2 {
    public final ApiClient service;
    public final PrefsStore settings;
    public final ValueHolder host;
    public final HomeFeedRepository store;
    public final EventTracker policy;
    public final Function2 parent;
    public final Function3 gate;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;

    /**
     * Only the eleven references are kept, in the order CombinedContent takes them; the trailing
     * int is not stored.
     */
    public CombinedAction(ApiClient service, PrefsStore settings, ValueHolder host, HomeFeedRepository store, EventTracker policy, Function2 parent, Function3 gate, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, int i) {
        this.service = service;
        this.settings = settings;
        this.host = host;
        this.store = store;
        this.policy = policy;
        this.parent = parent;
        this.gate = gate;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The second argument must be a non-null Integer, because the cast and the getClass call
        // throw otherwise, but its value is not read. The flags handed on come from the fixed
        // constant 513 through updateChangedFlags, not from the caller.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(513);
        HomeComposables.CombinedContent(service, settings, host, store, policy, parent, gate, firstAction, secondAction, thirdAction, fourthAction, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
