/*
 * Stores the arguments of one BlockShowsKt.blockShowRow call: the show, view model, API client,
 * prefs store, event tracker, scope and label, plus the flags from the first call. invoke runs the
 * same call again with the Composer that Compose passes in.
 */
package app.ui2;

import app.data.ApiClient;
import app.data.BlockableShow;
import app.data.EventTracker;
import app.data.PrefsStore;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScreenContentInvoker implements Function2 {
    public final BlockableShow show;
    public final BlockListViewModel viewModel;
    public final ApiClient apiClient;
    public final PrefsStore prefsStore;
    public final EventTracker eventTracker;
    public final CoroutineScope scope;
    public final String label;
    public final int changedFlags;

    public ScreenContentInvoker(BlockableShow blockableShow, BlockListViewModel blockListViewModel, ApiClient apiClient, PrefsStore prefsStore, EventTracker eventTracker, CoroutineScope coroutineScope, String str, int i) {
        this.show = blockableShow;
        this.viewModel = blockListViewModel;
        this.apiClient = apiClient;
        this.prefsStore = prefsStore;
        this.eventTracker = eventTracker;
        this.scope = coroutineScope;
        this.label = str;
        this.changedFlags = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The integer Compose passes is unboxed and ignored. OR-ing 1 into the saved flags sets
        // the forced-run bit, so blockShowRow runs its body instead of skipping. No default-flags
        // argument exists, so every parameter is passed explicitly.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        BlockShowsKt.blockShowRow(this.show, this.viewModel, this.apiClient, this.prefsStore, this.eventTracker, this.scope, this.label, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
