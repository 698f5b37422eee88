/*
 * Click handler that launches one of three coroutines on the captured scope: TV pairing (variant
 * 0), profile setup (variant 1) or account linking (variant 2). The constructor used fixes the
 * variant. The untyped fields are shared slots whose meaning changes with the constructor, so
 * invoke casts each one back to the type that constructor stored. Before launching, each branch
 * sets some of the shared Compose states, and it passes several of those same states to the
 * coroutine.
 */
package app.cast2;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.synerel.bombom.GartaniaApplication;

import java.util.List;

import app.account.AccountLinkCoroutine;
import app.account.ProfileSetupCoroutine;

import app.data.ApiClient;
import app.data.EventTracker;
import app.data.PrefsStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import app.account.AccountHelper;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CastLaunchAction implements Function0 {
    /**
     * Holds 0, 1 or 2. Only the constructors set it, and it decides both the branch taken in
     * invoke and how the untyped fields are read.
     */
    public final int variant;
    public final CoroutineScope scope;
    public final MutableState busy;
    public final MutableState input;
    /**
     * Reused slot. For example, it holds an ApiClient for variant 2 but a MutableState for
     * variants 0 and 1.
     */
    public final Object target;
    public final Object tracker;
    public final Object source;
    public final Object option;
    public final Object label;
    public final Object callback;
    public final MutableState error;
    public final Object host;
    public final MutableState done;

    /**
     * Account-link constructor (variant 2). The client, tracker, list, prefs, label and callback
     * are handed unchanged to AccountLinkCoroutine.
     */
    public CastLaunchAction(Context host, CoroutineScope scope, String label, List source, EventTracker tracker, PrefsStore option, ApiClient target, Function0 callback, MutableState busy, MutableState input, MutableState error, MutableState done) {
        this.variant = 2;
        this.scope = scope;
        this.busy = busy;
        this.input = input;
        this.target = target;
        this.tracker = tracker;
        this.source = source;
        this.option = option;
        this.label = label;
        this.callback = callback;
        this.error = error;
        this.host = host;
        this.done = done;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        CoroutineScope scope = this.scope;
        Unit unit = Unit.INSTANCE;
        Object host = this.host;
        Object callback = this.callback;
        Object label = this.label;
        Object option = this.option;
        Object source = this.source;
        Object tracker = this.tracker;
        Object target = this.target;
        switch (variant) {
            case 0: {
                GartaniaApplication application = (GartaniaApplication) source;
                String name = (String) label;
                MutableState targetState = (MutableState) target;
                CastSessionManager2 manager = (CastSessionManager2) host;
                MutableState trackerState = (MutableState) tracker;
                String optionText = (String) option;
                String callbackText = (String) callback;
                MutableState busy = this.busy;
                // While busy holds true the call does nothing, so repeated taps do not launch a
                // second pairing request.
                if (!(Boolean) busy.getValue()) {
                    // input is read as a String here. A value such as "12345" (five characters)
                    // falls through with no state change, while "123456" goes on to launch.
                    MutableState input = this.input;
                    // a pairing code needs at least six characters
                    if (((String) input.getValue()).length() >= 6) {
                        // Marks the request as running, clears any earlier error and resets done
                        // before launching. PairTvCoroutine receives these same busy, error and
                        // done states.
                        busy.setValue(Boolean.TRUE);
                        MutableState error = this.error;
                        error.setValue(null);
                        Boolean cleared = Boolean.FALSE;
                        MutableState done = this.done;
                        done.setValue(cleared);
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PairTvCoroutine(application, name, input, targetState, manager, done, trackerState, busy, optionText, callbackText, error, null));
                    }
                }
                return unit;
            }
            case 1: {
                ApiClient client = (ApiClient) source;
                PrefsStore prefs = (PrefsStore) label;
                MutableState targetState = (MutableState) target;
                Function0 onDone = (Function0) option;
                EventTracker eventTracker = (EventTracker) callback;
                Context context = (Context) host;
                MutableState trackerState = (MutableState) tracker;
                // This branch does not check busy first, so each call launches a new
                // ProfileSetupCoroutine after setting busy to true and clearing input.
                Boolean started = Boolean.TRUE;
                MutableState busy = this.busy;
                busy.setValue(started);
                MutableState input = this.input;
                input.setValue(null);
                MutableState error = this.error;
                MutableState done = this.done;
                CoroutineScope launchScope = this.scope;
                BuildersKt.launch(launchScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfileSetupCoroutine(client, prefs, error, done, targetState, onDone, eventTracker, launchScope, context, trackerState, input, busy, null));
                return unit;
            }
            default: {
                ApiClient client = (ApiClient) target;
                EventTracker eventTracker = (EventTracker) tracker;
                List list = (List) source;
                PrefsStore prefs = (PrefsStore) option;
                String name = (String) label;
                Function0 onDone = (Function0) callback;
                Context context = (Context) host;
                int stable = AccountHelper.$stable;
                Boolean idle = Boolean.FALSE;
                // busy is reset to false before input is read. AccountLinkCoroutine launches only
                // when input holds a non-null value; with null input the call only clears busy.
                this.busy.setValue(idle);
                String value = (String) this.input.getValue();
                if (value != null) {
                    MutableState error = this.error;
                    MutableState done = this.done;
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AccountLinkCoroutine(client, value, eventTracker, list, prefs, name, onDone, error, context, done, null));
                }
                return unit;
            }
        }
    }

    /**
     * Profile-setup constructor (variant 1). Here source holds the client, label the prefs, option
     * the completion callback, callback the event tracker and host the Context.
     */
    public CastLaunchAction(CoroutineScope scope, MutableState busy, MutableState input, ApiClient source, PrefsStore label, MutableState error, MutableState done, MutableState target, Function0 option, EventTracker callback, Context host, MutableState tracker) {
        this.variant = 1;
        this.scope = scope;
        this.busy = busy;
        this.input = input;
        this.source = source;
        this.label = label;
        this.error = error;
        this.done = done;
        this.target = target;
        this.option = option;
        this.callback = callback;
        this.host = host;
        this.tracker = tracker;
    }

    /**
     * Pairing constructor (variant 0). Here source holds the application object, label, option and
     * callback hold strings, and host holds the session manager.
     */
    public CastLaunchAction(CoroutineScope scope, MutableState busy, MutableState input, MutableState error, MutableState done, GartaniaApplication source, String label, MutableState target, CastSessionManager2 host, MutableState tracker, String option, String callback) {
        this.variant = 0;
        this.scope = scope;
        this.busy = busy;
        this.input = input;
        this.error = error;
        this.done = done;
        this.source = source;
        this.label = label;
        this.target = target;
        this.host = host;
        this.tracker = tracker;
        this.option = option;
        this.callback = callback;
    }
}
