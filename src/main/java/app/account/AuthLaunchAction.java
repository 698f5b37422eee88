package app.account;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.synerel.bombom.GartaniaApplication;

import java.util.List;

import app.data.ApiClient;
import app.data.AuthRequestJob;
import app.data.EventTracker;
import app.data.PrefsStore;

import app.ui2.DropdownComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One handler class covering three actions; variant is fixed by the constructor used, and the
 * Object fields hold different types per variant.
 */
public final class AuthLaunchAction implements Function0 {
    // selects the branch run by invoke()
    public final int variant;
    /**
     * Holds a PrefsStore in variant 0, a CoroutineScope in 1 and a Context in 2.
     */
    public final Object receiver;
    public final MutableState flagState;
    public final MutableState statusState;
    /**
     * Holds an ApiClient in variant 1, a MutableState in 0 and a CoroutineScope in 2.
     */
    public final Object service;
    public final MutableState detailState;
    /**
     * Holds a Context in variant 1, a MutableState in 0 and the application in 2.
     */
    public final Object host;
    public final Object primaryArg;
    public final Object secondaryArg;

    /**
     * Variant 1: marks a request as running and launches AuthRequestJob.
     */
    public AuthLaunchAction(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, ApiClient apiClient, MutableState mutableState3, Context context, MutableState mutableState4, MutableState mutableState5) {
        this.variant = 1;
        this.receiver = coroutineScope;
        this.flagState = mutableState;
        this.statusState = mutableState2;
        this.service = apiClient;
        this.detailState = mutableState3;
        this.host = context;
        this.primaryArg = mutableState4;
        this.secondaryArg = mutableState5;
    }

    /**
     * Variant 0: clears the stored session and returns to the Options screen.
     */
    public AuthLaunchAction(PrefsStore prefsStore, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7) {
        this.variant = 0;
        this.receiver = prefsStore;
        this.flagState = mutableState;
        this.statusState = mutableState2;
        this.detailState = mutableState3;
        this.primaryArg = mutableState4;
        this.secondaryArg = mutableState5;
        this.service = mutableState6;
        this.host = mutableState7;
    }

    /**
     * Variant 2: closes the flag and starts enabling push notifications.
     */
    public AuthLaunchAction(MutableState mutableState, Context context, androidx.activity.result.ActivityResultLauncher resultLauncher, EventTracker eventTracker, CoroutineScope coroutineScope, MutableState mutableState2, GartaniaApplication gartaniaApplication, MutableState mutableState3) {
        this.variant = 2;
        this.flagState = mutableState;
        this.receiver = context;
        this.primaryArg = resultLauncher;
        this.secondaryArg = eventTracker;
        this.service = coroutineScope;
        this.statusState = mutableState2;
        this.host = gartaniaApplication;
        this.detailState = mutableState3;
    }

    @Override
    public final Object invoke() {
        int n = this.variant;
        MutableState flagState = this.flagState;
        Unit unit = Unit.INSTANCE;
        switch (n) {
            case 0: {
                PrefsStore prefsStore = (PrefsStore) this.receiver;
                MutableState mutableState = (MutableState) this.primaryArg;
                MutableState mutableState2 = (MutableState) this.secondaryArg;
                MutableState mutableState3 = (MutableState) this.service;
                MutableState mutableState4 = (MutableState) this.host;
                // The session is cleared before flagState is nulled and the screen reset, so the
                // Options screen never sees the old session.
                prefsStore.clearSession();
                flagState.setValue(null);
                AuthScreen authScreen = AuthScreen.Options;
                io.sentry.config.a_2.s(this.statusState, this.detailState, mutableState, mutableState2, mutableState3, mutableState4, authScreen);
                return unit;
            }
            case 1: {
                CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
                ApiClient apiClient = (ApiClient) this.service;
                Context context = (Context) this.host;
                MutableState mutableState = (MutableState) this.primaryArg;
                MutableState mutableState2 = (MutableState) this.secondaryArg;
                Boolean bl = Boolean.TRUE;
                // The flag is set true and the status cleared before launch, so a stale status is
                // not shown while the job runs.
                flagState.setValue(bl);
                MutableState statusState = this.statusState;
                statusState.setValue(null);
                // The job takes flagState and statusState so it can report the outcome and clear
                // the flag when done.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AuthRequestJob(apiClient, this.detailState, context, mutableState, mutableState2, statusState, flagState, null));
                return unit;
            }
            default: {
                Context context = (Context) this.receiver;
                androidx.activity.result.ActivityResultLauncher resultLauncher = (androidx.activity.result.ActivityResultLauncher) this.primaryArg;
                EventTracker eventTracker = (EventTracker) this.secondaryArg;
                CoroutineScope coroutineScope = (CoroutineScope) this.service;
                GartaniaApplication gartaniaApplication = (GartaniaApplication) this.host;
                List items = DropdownComponentsKt.getChannelIds();
                // The flag is set false before notifications are enabled.
                flagState.setValue(Boolean.FALSE);
                DropdownComponentsKt.enablePushNotifications(context, resultLauncher, eventTracker, coroutineScope, this.statusState, gartaniaApplication, this.detailState);
                return unit;
            }
        }
    }
}
