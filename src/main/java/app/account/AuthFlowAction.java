package app.account;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.util.LinkedHashMap;

import app.data.ApiClient;
import app.data.EventTracker;
import app.data.PrefsStore;

import app.billing.BillingManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Click handler whose variant is fixed by the constructor: 0 starts the deep-link auth job, 1
 * starts a billing job.
 */
public final class AuthFlowAction implements Function0 {
    // selects which job invoke() launches
    public final int variant;
    public final CoroutineScope scope;
    public final MutableState loadingState;
    public final MutableState errorState;
    /**
     * Holds a MutableState in variant 0 and a BillingManager in variant 1.
     */
    public final Object dependency;
    public final ApiClient apiClient;
    public final PrefsStore prefsStore;
    public final EventTracker eventTracker;
    /**
     * Holds a MutableState in variant 0 and a LinkedHashMap of event attributes in variant 1.
     */
    public final Object attributes;
    /**
     * Holds an AuthDeepLink in variant 0 and a String in variant 1.
     */
    public final Object reference;
    /**
     * Holds a Context in variant 0 and a Function0 in variant 1.
     */
    public final Object handler;

    public AuthFlowAction(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, ApiClient apiClient, AuthDeepLink authDeepLink, PrefsStore prefsStore, MutableState mutableState3, EventTracker eventTracker, Context context, MutableState mutableState4) {
        this.variant = 0;
        this.scope = coroutineScope;
        this.loadingState = mutableState;
        this.errorState = mutableState2;
        this.apiClient = apiClient;
        this.reference = authDeepLink;
        this.prefsStore = prefsStore;
        this.dependency = mutableState3;
        this.eventTracker = eventTracker;
        this.handler = context;
        this.attributes = mutableState4;
    }

    public AuthFlowAction(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, BillingManager billingManager, ApiClient apiClient, PrefsStore prefsStore, EventTracker eventTracker, LinkedHashMap linkedHashMap, String string, Function0 function0) {
        this.variant = 1;
        this.scope = coroutineScope;
        this.loadingState = mutableState;
        this.errorState = mutableState2;
        this.dependency = billingManager;
        this.apiClient = apiClient;
        this.prefsStore = prefsStore;
        this.eventTracker = eventTracker;
        this.attributes = linkedHashMap;
        this.reference = string;
        this.handler = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                AuthDeepLink authDeepLink = (AuthDeepLink) this.reference;
                MutableState mutableState = (MutableState) this.dependency;
                Context context = (Context) this.handler;
                MutableState mutableState2 = (MutableState) this.attributes;
                Boolean bl = Boolean.TRUE;
                MutableState loadingState = this.loadingState;
                // Both branches set loading and clear the previous error before the job starts, so
                // the UI shows the new attempt.
                loadingState.setValue(bl);
                MutableState errorState = this.errorState;
                errorState.setValue(null);
                CoroutineScope coroutineScope = this.scope;
                // The scope is passed into the job as well as used to launch it, so the job can
                // start further work on it.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AuthFlowJob(this.apiClient, authDeepLink, this.prefsStore, mutableState, this.eventTracker, coroutineScope, context, mutableState2, errorState, loadingState, null));
                break;
            }
            default: {
                BillingManager billingManager = (BillingManager) this.dependency;
                LinkedHashMap linkedHashMap = (LinkedHashMap) this.attributes;
                String string = (String) this.reference;
                Function0 function0 = (Function0) this.handler;
                Boolean bl = Boolean.TRUE;
                MutableState loadingState = this.loadingState;
                loadingState.setValue(bl);
                MutableState errorState = this.errorState;
                errorState.setValue(null);
                // The job gets the same loading and error states so it can end loading and report
                // failure.
                kotlin.jvm.functions.Function2 billingJob = new app.action.UserActionCoroutine(billingManager, this.apiClient, this.prefsStore, this.eventTracker, linkedHashMap, string, function0, loadingState, errorState);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, billingJob);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
