/*
 * Handler that starts work on the captured scope, picked by which of four constructors built it.
 * Variants 0 to 2 cast their captured objects and launch a MultiCaseContinuation with them;
 * variant 1 first clears focus, and variant 2 launches only when not already running. Variant 3
 * ends a card drag: it reads the current offset and either flings the card off along its dominant
 * axis with CardFlyOffCoroutine or animates it back with AnimationSequence. The five Object fields
 * change meaning with the variant.
 */
package app.cast2;

import androidx.compose.runtime.MutableState;

import app.ui.AnimationSequence;

import com.synerel.bombom.GartaniaApplication;

import java.util.List;

import app.data.ApiClient;
import app.data.EventTracker;
import app.data.PrefsStore;
import app.data.TvPair;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import app.cast.MultiCaseContinuation;

import app.ui2.AccountSearchModel;
import app.cast2.CardFlyOffCoroutine;
import app.ui2.UpdateCheckTask;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.ui.unit.Density;

/**
 * Action whose variant picks among TV pair removal, parent channel search, parent profile update and swipe dismissal.
 * Field meanings depend on the constructor used.
 */
public final class CastStartAction implements Function0 {
    /**
     * Holds 0 to 3. Each constructor sets a different value, and it is never changed afterwards.
     */
    public final int variant;
    public final CoroutineScope scope;
    /**
     * Reused slot: the application object for variant 0, a FocusManager for 1, a MutableState for
     * 2 and an Animatable for 3.
     */
    public final Object owner;
    public final Object subject;
    public final Object service;
    public final Object store;
    public final Object state;

    public CastStartAction(CoroutineScope scope, GartaniaApplication owner, String subject, TvPair service, CastSessionManager2 store, MutableState state) {
        this.variant = 0;
        this.scope = scope;
        this.owner = owner;
        this.subject = subject;
        this.service = service;
        this.store = store;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        Object store = this.store;
        Object service = this.service;
        Object state = this.state;
        CoroutineScope scope = this.scope;
        Object subject = this.subject;
        Object owner = this.owner;
        switch (variant) {
            case 0: {
                GartaniaApplication application = (GartaniaApplication) owner;
                String name = (String) subject;
                TvPair pair = (TvPair) service;
                CastSessionManager2 manager = (CastSessionManager2) store;
                MutableState pairState = (MutableState) state;
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new MultiCaseContinuation(application, name, pair, manager, pairState, 6));
                return unit;
            }
            case 1: {
                androidx.compose.ui.focus.FocusManager controller = (androidx.compose.ui.focus.FocusManager) owner;
                AccountSearchModel model = (AccountSearchModel) subject;
                ApiClient client = (ApiClient) service;
                PrefsStore prefs = (PrefsStore) store;
                EventTracker eventTracker = (EventTracker) state;
                // Clears focus without forcing it before the search coroutine launches.
                controller.clearFocus(false);
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new MultiCaseContinuation(model, client, prefs, eventTracker, 12));
                return unit;
            }
            case 2: {
                MutableState running = (MutableState) state;
                MutableState shown = (MutableState) owner;
                Function0 onDone = (Function0) subject;
                ApiClient client = (ApiClient) service;
                PrefsStore prefs = (PrefsStore) store;
                // While running is true the call does nothing. Otherwise it sets running to true
                // and shown to false, then hands both states to the coroutine.
                if (!(Boolean) running.getValue()) {
                    running.setValue(Boolean.TRUE);
                    shown.setValue(Boolean.FALSE);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new MultiCaseContinuation(onDone, client, prefs, running, shown, 13));
                }
                return unit;
            }
            default: {
                androidx.compose.animation.core.Animatable offset = (androidx.compose.animation.core.Animatable) owner;
                Density density = (Density) subject;
                MutableState dismissed = (MutableState) state;
                Function0 onDismiss = (Function0) service;
                androidx.compose.animation.core.Animatable otherOffset = (androidx.compose.animation.core.Animatable) store;
                // Once dismissed is true, later calls are ignored, so the fly-off starts at most
                // once for a given state.
                if (!(Boolean) dismissed.getValue()) {
                    // the offset is packed as two floats: x in the high bits, y in the low bits
                    long packed = o1.O1Kt.packedOffset(offset.getValue());
                    int xBits = (int) (packed >> 32);
                    float absX = Math.abs(Float.intBitsToFloat(xBits));
                    int yBits = (int) (packed & 0xffffffffL);
                    // Dismisses when the larger of |x| and |y| reaches the threshold scaled by
                    // density. For example, at density 2 with a threshold of 100, either axis
                    // reaching 200 px triggers it; anything smaller snaps back.
                    if (Math.max(absX, Math.abs(Float.intBitsToFloat(yBits))) >= density.getDensity() * UpdateCheckTask.dismissThreshold) {
                        dismissed.setValue(Boolean.TRUE);
                        float distance = density.getDensity() * UpdateCheckTask.flingDistance;
                        long destination;
                        // The dominant axis moves the fixed fly distance in the drag's direction,
                        // while the other axis is doubled. For example, offset (120, -30) with a
                        // distance of 800 becomes (800, -60).
                        if (Math.abs(Float.intBitsToFloat(xBits)) >= Math.abs(Float.intBitsToFloat(yBits))) {
                            // A negative x flings left; zero or positive x flings right.
                            float targetX = !(Float.intBitsToFloat(xBits) >= 0.0F) ? -distance : distance;
                            float targetY = Float.intBitsToFloat(yBits) * 2;
                            destination = (long) Float.floatToRawIntBits(targetX) << 32 | Float.floatToRawIntBits(targetY) & 0xffffffffL;
                        } else {
                            float targetX = Float.intBitsToFloat(xBits) * 2;
                            // Vertical flings are uneven: a y of 0 or more goes down by 0.75 of
                            // the distance, and a negative y goes up by 0.6 of it. With a distance
                            // of 800 that gives 600 or -480.
                            float targetY = Float.intBitsToFloat(yBits) >= 0.0F ? distance * 0.75F : 0.6F * -distance;
                            long xPacked = Float.floatToRawIntBits(targetX);
                            destination = Float.floatToRawIntBits(targetY) & 0xffffffffL | xPacked << 32;
                        }
                        // CardFlyOffCoroutine receives the first Animatable, the packed
                        // destination, the dismiss callback and the second Animatable.
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CardFlyOffCoroutine(offset, destination, onDismiss, otherOffset, null));
                    } else {
                        // Below the threshold dismissed stays false and the offset is animated by
                        // AnimationSequence, so a later call can try again.
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnimationSequence(7, null, offset));
                    }
                }
                return unit;
            }
        }
    }

    /**
     * Constructor for variant 2. Here state is the running flag, owner the shown flag, subject the
     * completion callback, service the client and store the prefs.
     */
    public CastStartAction(CoroutineScope scope, MutableState state, MutableState owner, Function0 subject, ApiClient service, PrefsStore store) {
        this.variant = 2;
        this.scope = scope;
        this.state = state;
        this.owner = owner;
        this.subject = subject;
        this.service = service;
        this.store = store;
    }

    /**
     * Constructor for variant 1. Here state holds the EventTracker, not a MutableState.
     */
    public CastStartAction(androidx.compose.ui.focus.FocusManager owner, CoroutineScope scope, AccountSearchModel subject, ApiClient service, PrefsStore store, EventTracker state) {
        this.variant = 1;
        this.owner = owner;
        this.scope = scope;
        this.subject = subject;
        this.service = service;
        this.store = store;
        this.state = state;
    }

    /**
     * Constructor for variant 3. Here owner and store are the two Animatables, subject the
     * Density, state the dismissed flag and service the dismiss callback.
     */
    public CastStartAction(androidx.compose.animation.core.Animatable owner, Density subject, CoroutineScope scope, MutableState state, Function0 service, androidx.compose.animation.core.Animatable store) {
        this.variant = 3;
        this.owner = owner;
        this.subject = subject;
        this.scope = scope;
        this.state = state;
        this.service = service;
        this.store = store;
    }
}
