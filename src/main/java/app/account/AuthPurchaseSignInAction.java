package app.account;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.util.LinkedHashMap;

import app.data.ApiClient;
import app.data.EventTracker;
import app.data.PrefsStore;

import app.billing.BillingManager;
import app.billing.PaywallPlan;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Click handler whose variant is fixed by the constructor: 0 starts a purchase job, 1 either asks
 * for sign-in or starts a purchase.
 */
public final class AuthPurchaseSignInAction implements Function0 {
    // selects the branch run by invoke()
    public final int variant;
    public final CoroutineScope scope;
    public final MutableState statusState;
    public final MutableState errorState;
    public final ApiClient apiClient;
    public final PrefsStore prefsStore;
    public final MutableState extraState;
    /**
     * Holds a MutableState in variant 0 and a PaywallPlan, which may be null, in variant 1.
     */
    public final Object selection;
    public final EventTracker eventTracker;
    public final Context context;
    /**
     * The Object fields from here on hold MutableStates in variant 0 and in variant 1 the
     * attributes map, surface string, sign-in action, BillingManager and follow-up callback.
     */
    public final Object attributes;
    public final Object surface;
    public final Object action;
    public final Object provider;
    public final Object followUp;

    public AuthPurchaseSignInAction(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, ApiClient apiClient, PrefsStore prefsStore, MutableState mutableState3, MutableState mutableState4, EventTracker eventTracker, Context context, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9) {
        this.variant = 0;
        this.scope = coroutineScope;
        this.statusState = mutableState;
        this.errorState = mutableState2;
        this.apiClient = apiClient;
        this.prefsStore = prefsStore;
        this.extraState = mutableState3;
        this.selection = mutableState4;
        this.eventTracker = eventTracker;
        this.context = context;
        this.attributes = mutableState5;
        this.surface = mutableState6;
        this.action = mutableState7;
        this.provider = mutableState8;
        this.followUp = mutableState9;
    }

    public AuthPurchaseSignInAction(PaywallPlan paywallPlan, PrefsStore prefsStore, EventTracker eventTracker, LinkedHashMap linkedHashMap, String string, Function0 function0, MutableState mutableState, MutableState mutableState2, Context context, CoroutineScope coroutineScope, MutableState mutableState3, BillingManager billingManager, ApiClient apiClient, Function0 function02) {
        this.variant = 1;
        this.selection = paywallPlan;
        this.prefsStore = prefsStore;
        this.eventTracker = eventTracker;
        this.attributes = linkedHashMap;
        this.surface = string;
        this.action = function0;
        this.statusState = mutableState;
        this.errorState = mutableState2;
        this.context = context;
        this.scope = coroutineScope;
        this.extraState = mutableState3;
        this.provider = billingManager;
        this.apiClient = apiClient;
        this.followUp = function02;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                MutableState mutableState = (MutableState) this.selection;
                MutableState mutableState2 = (MutableState) this.attributes;
                MutableState mutableState3 = (MutableState) this.surface;
                MutableState mutableState4 = (MutableState) this.action;
                MutableState mutableState5 = (MutableState) this.provider;
                MutableState mutableState6 = (MutableState) this.followUp;
                Boolean bl = Boolean.TRUE;
                MutableState statusState = this.statusState;
                // Busy is set and the old error cleared before launch, so a stale error is not
                // shown during the job.
                statusState.setValue(bl);
                MutableState errorState = this.errorState;
                errorState.setValue(null);
                CoroutineScope coroutineScope = this.scope;
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AuthPurchaseJob(this.apiClient, this.prefsStore, this.extraState, mutableState, this.eventTracker, coroutineScope, this.context, mutableState2, mutableState3, errorState, mutableState4, mutableState5, mutableState6, statusState, null));
                return Unit.INSTANCE;
            }
            default: {
                PaywallPlan paywallPlan = (PaywallPlan) this.selection;
                LinkedHashMap linkedHashMap = (LinkedHashMap) this.attributes;
                String string = (String) this.surface;
                Function0 function0 = (Function0) this.action;
                BillingManager billingManager = (BillingManager) this.provider;
                Function0 function02 = (Function0) this.followUp;
                // With no plan selected, variant 1 does nothing.
                if (paywallPlan != null) {
                    String planId = paywallPlan.getProductId();
                    PrefsStore prefsStore = this.prefsStore;
                    boolean bl = prefsStore.getHasAccessToken();
                    EventTracker eventTracker = this.eventTracker;
                    MutableState errorState = this.errorState;
                    // Without an access token the plan id is stored, so a purchase can resume
                    // after sign-in, and a prompt event is tracked before the sign-in action runs.
                    if (!bl) {
                        this.statusState.setValue(planId);
                        errorState.setValue(null);
                        eventTracker.track("purchase_sign_in_prompted",
                                MapsKt.plus(linkedHashMap, MapsKt.mapOf(new Pair("surface", string), new Pair("product_id", planId))));
                        function0.invoke();
                    } else {
                        // With a token the purchase proceeds directly, using the same states and
                        // the follow-up callback.
                        app.billing.PurchaseHelper.launchPurchase(this.context, this.scope, this.extraState, errorState, eventTracker, linkedHashMap, string, billingManager, this.apiClient, prefsStore, function02, paywallPlan);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
