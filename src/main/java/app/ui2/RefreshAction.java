package app.ui2;

import java.util.Collection;
import java.util.List;

import app.data.ApiClient;
import app.data.PrefsStore;
import app.onboarding.ProfileSyncContinuation;
import app.ui.LanguageSupport;
import db.d0_2;
import w0.v0_2;

/**
 * Closes the dialog, starts a profile sync, then optionally applies a new app language.
 */
public final class RefreshAction implements sb.a_2 {
    public RefreshAction(boolean z, PrefsStore prefsStore, sb.a_2 function0, v0_2 mutableState, dc.x_2 coroutineScope, ApiClient apiClient, v0_2 mutableState2, v0_2 mutableState3) {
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
        // The dialog state is cleared first so it closes even if the later steps fail or return
        // early.
        this.message.setValue(Boolean.FALSE);
        PrefsStore prefsStore = this.repo;
        dc.x_2 coroutineScope = this.scope;
        dc.a0_2.r(coroutineScope, null, new ProfileSyncContinuation(prefsStore, false, this.sheetState, null), 3);
        if (this.enabled) {
            String selectionLabel = LanguageSupport.selectionLabel((Collection) this.selected.getValue(), (List) this.filters.getValue());
            // onDone runs only when a label exists and differs from the stored language code, so
            // reselecting the current language triggers nothing.
            if (selectionLabel != null && !selectionLabel.equals(prefsStore.getAppLanguageCode())) {
                prefsStore.setAppLanguageCode(selectionLabel);
                this.onDone.invoke();
            }
        }
        return d0_2.a;
    }

    public final boolean enabled;
    public final PrefsStore repo;
    public final sb.a_2 onDone;
    public final v0_2 message;
    public final dc.x_2 scope;
    public final ApiClient sheetState;
    public final v0_2 selected;
    public final v0_2 filters;
}
