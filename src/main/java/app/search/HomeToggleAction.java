/*
 * Click handler with three behaviours chosen by kind, each of which updates Compose MutableState
 * and logs through EventTracker. Kind 0 reports an add-channels tap with the current query and
 * marks it done. Kind 1 flips a boolean and logs the first time it opens. Any other kind closes a
 * gate and records it as authorized.
 */
package app.search;

import java.util.Map;


import kotlin.Pair;
import kotlin.Unit;

import app.data.EventTracker;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class HomeToggleAction implements Function0 {
    public final int kind;

    public final EventTracker analytics;

    public final MutableState dismissedState;

    public final MutableState state;

    public HomeToggleAction(EventTracker analytics, MutableState state, MutableState dismissedState, int kind) {

        this.kind = kind;

        this.analytics = analytics;

        this.state = state;

        this.dismissedState = dismissedState;

    }

    @Override
    public final Object invoke() {

        switch (this.kind) {

            case 0:

                // A null query is logged as an empty string, so the analytics map never holds
                // null.
                String str = (String) this.state.getValue();
                if (str == null) {

                    str = "";

                }
                Map m = kotlin.collections.MapsKt.mapOf(
                        new Pair("query", str),
                        new Pair("surface", "home")
                );
                this.analytics.track("search_add_channels_tapped", m);
                this.dismissedState.setValue(Boolean.TRUE);
                break;

            case 1:

                // The state is read again after the flip, so only a change from false to true goes
                // on; a change to false just toggles.
                this.state.setValue(!((Boolean) this.state.getValue()).booleanValue());
                if (!((Boolean) this.state.getValue()).booleanValue()) {
                    break;
                }
                // dismissedState works as a one-time latch: the opened event is tracked only while
                // it is still false.
                if (!((Boolean) this.dismissedState.getValue()).booleanValue()) {
                    this.dismissedState.setValue(Boolean.TRUE);
                    this.analytics.track("onboarding_customize_opened", kotlin.collections.MapsKt.emptyMap());
                }
                break;
            default:

                this.state.setValue(Boolean.FALSE);
                Map gateParams = kotlin.collections.MapsKt.mapOf(
                        new Pair("source", "wall"),
                        new Pair("authorized", "true")
                );
                this.analytics.track("youtube_account_gate", gateParams);
                this.dismissedState.setValue(Boolean.TRUE);
                break;
        }

        return Unit.INSTANCE;
    }
}
