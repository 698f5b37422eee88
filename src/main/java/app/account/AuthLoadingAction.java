package app.account;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.data.ApiClient;
import app.data.EventTracker;
import app.data.PrefsStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Click handler that starts an auth submission in the background.
 */
public final class AuthLoadingAction implements Function0 {
    public final CoroutineScope scope;
    public final MutableState loadingState;
    public final MutableState errorState;
    public final boolean flag;
    public final ApiClient apiClient;
    public final PrefsStore prefsStore;
    public final MutableState inputState;
    public final MutableState valueState;
    public final MutableState textState;
    public final Function0 callback;
    public final EventTracker eventTracker;
    public final Context context;
    public final MutableState choiceState;
    public final MutableState screenState;
    public final MutableState noticeState;
    public final MutableState resultState;
    public final MutableState targetState;
    public final MutableState extraState;

    public AuthLoadingAction(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, boolean bl2, ApiClient apiClient, PrefsStore prefsStore, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, Function0 function0, EventTracker eventTracker, Context context, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11) {
        this.scope = coroutineScope;
        this.loadingState = mutableState;
        this.errorState = mutableState2;
        this.flag = bl2;
        this.apiClient = apiClient;
        this.prefsStore = prefsStore;
        this.inputState = mutableState3;
        this.valueState = mutableState4;
        this.textState = mutableState5;
        this.callback = function0;
        this.eventTracker = eventTracker;
        this.context = context;
        this.choiceState = mutableState6;
        this.screenState = mutableState7;
        this.noticeState = mutableState8;
        this.resultState = mutableState9;
        this.targetState = mutableState10;
        this.extraState = mutableState11;
    }

    @Override
    public final Object invoke() {
        Boolean bl2 = Boolean.TRUE;
        MutableState loadingState = this.loadingState;
        // Loading is set and the old error cleared before the job is launched, so the UI reflects
        // the new attempt right away.
        loadingState.setValue(bl2);
        MutableState errorState = this.errorState;
        errorState.setValue(null);
        CoroutineScope coroutineScope = this.scope;
        // The same loadingState and errorState are passed to the job, which reports results and
        // ends loading through them.
        SubmitAccountJob authSubmitJob = new SubmitAccountJob(this.flag, this.apiClient, this.prefsStore, this.inputState, this.valueState, this.textState, this.callback, this.eventTracker, coroutineScope, this.context, this.choiceState, this.screenState, errorState, this.noticeState, this.resultState, this.targetState, this.extraState, loadingState, null);
        // The job is started on the given scope; its lifetime follows that scope.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, authSubmitJob);
        return Unit.INSTANCE;
    }
}
