/*
 * Clears one boolean state and launches a ProfileSyncContinuation in the given scope. If enabled,
 * it also saves the language code built from the selected and filters states, then calls onDone.
 */
package app.ui2;

import java.util.Collection;
import java.util.List;

import app.data.ApiClient;
import app.data.PrefsStore;
import app.onboarding.ProfileSyncContinuation;
import app.ui.LanguageSupport;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class RefreshAction implements Function0 {
    public RefreshAction(boolean z, PrefsStore prefsStore, Function0 function0, MutableState mutableState, CoroutineScope coroutineScope, ApiClient apiClient, MutableState mutableState2, MutableState mutableState3) {
        this.enabled = z;
        this.repo = prefsStore;
        this.onDone = function0;
        this.message = mutableState;
        this.scope = coroutineScope;
        this.sheetState = apiClient;
        this.selected = mutableState2;
        this.filters = mutableState3;
    }

    @Override
    public final Object invoke() {
        this.message.setValue(Boolean.FALSE);
        PrefsStore prefsStore = this.repo;
        CoroutineScope coroutineScope = this.scope;
        // launch only schedules the work, so the language check below runs without waiting for it
        // and whatever its outcome.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfileSyncContinuation(prefsStore, false, this.sheetState, null));
        if (this.enabled) {
            // selected must hold a Collection and filters a List, or the casts throw
            // ClassCastException.
            String selectionLabel = LanguageSupport.selectionLabel((Collection) this.selected.getValue(), (List) this.filters.getValue());
            // The code is written and onDone fired only when it is non-null and differs from the
            // stored one. With "en" stored, a label of "de" saves "de" and calls onDone, while a
            // label of "en" or null does nothing.
            if (selectionLabel != null && !selectionLabel.equals(prefsStore.getAppLanguageCode())) {
                prefsStore.setAppLanguageCode(selectionLabel);
                this.onDone.invoke();
            }
        }
        return Unit.INSTANCE;
    }

    public final boolean enabled;
    public final PrefsStore repo;
    public final Function0 onDone;
    public final MutableState message;
    public final CoroutineScope scope;
    public final ApiClient sheetState;
    public final MutableState selected;
    public final MutableState filters;
}
