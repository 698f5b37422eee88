package app.account;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.data.ApiClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Click handler that starts AuthSignUpJob; variant 0 passes mode 1 to the job, any other value
 * passes mode 0.
 */
public final class AuthSignUpAction implements Function0 {
    // selects the mode passed to the launched job
    public final int variant;
    public final CoroutineScope scope;
    public final MutableState loadingState;
    public final MutableState errorState;
    public final ApiClient apiClient;
    public final MutableState inputState;
    public final Context context;
    public final MutableState resultState;

    public AuthSignUpAction(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, ApiClient apiClient, MutableState mutableState3, Context context, MutableState mutableState4, int n) {
        this.variant = n;
        this.scope = coroutineScope;
        this.loadingState = mutableState;
        this.errorState = mutableState2;
        this.apiClient = apiClient;
        this.inputState = mutableState3;
        this.context = context;
        this.resultState = mutableState4;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            default: {
                // Loading is set and the error cleared before launch, so the UI reflects the new
                // attempt.
                this.loadingState.setValue(true);
                this.errorState.setValue(null);
                CoroutineScope coroutineScope = this.scope;
                SendPasswordResetEmail authSignUpJob = new SendPasswordResetEmail(this.apiClient, this.inputState, this.context, this.resultState, this.errorState, this.loadingState, 0);
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, authSignUpJob);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        // Variant 0 falls through to here and launches the job with mode 1.
        this.loadingState.setValue(true);
        this.errorState.setValue(null);
        CoroutineScope coroutineScope = this.scope;
        SendPasswordResetEmail authSignUpJob = new SendPasswordResetEmail(this.apiClient, this.inputState, this.context, this.resultState, this.errorState, this.loadingState, 1);
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, authSignUpJob);
        return Unit.INSTANCE;
    }
}
