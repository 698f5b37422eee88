/*
 * Callback for a picked content Uri. Given a non-null Uri, it starts an AvatarUploadJob coroutine
 * in the captured scope and hands the job the context, item id, stores, tracker, API client, list,
 * position and all captured state holders. A null Uri starts nothing, and the callback returns
 * Unit.
 */
package app.ui2;

import android.content.Context;
import android.net.Uri;

import java.util.List;

import app.data.ApiClient;
import app.data.EventTracker;
import app.data.PrefsStore;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class UriLauncher implements Function1 {
    public final CoroutineScope scope;
    public final Context context;
    public final String itemId;
    public final PrefsStore prefsStore;
    public final EventTracker eventTracker;
    public final MutableState uploadingState;
    public final MutableState uploadErrorState;
    public final MutableState avatarState;
    public final MutableState previewState;
    public final MutableState statusState;
    public final MutableState resultState;
    public final ApiClient apiClient;
    public final MutableState dialogState;
    public final List items;
    public final MutableState selectedState;
    public final int position;
    public final boolean enabled;
    public final MutableState retryState;
    public final MutableState doneState;
    public final MutableState messageState;

    /**
     * The parameter order differs from the field order. The int after apiClient is the position,
     * and the MutableState after it is dialogState, so callers must pass them in that order.
     */
    public UriLauncher(CoroutineScope coroutineScope, Context context, String str, PrefsStore prefsStore, EventTracker eventTracker, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, ApiClient apiClient, int i, MutableState mutableState7, boolean z, List list, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10) {
        this.scope = coroutineScope;
        this.context = context;
        this.itemId = str;
        this.prefsStore = prefsStore;
        this.eventTracker = eventTracker;
        this.uploadingState = mutableState;
        this.uploadErrorState = mutableState2;
        this.avatarState = mutableState3;
        this.previewState = mutableState4;
        this.statusState = mutableState5;
        this.resultState = mutableState6;
        this.apiClient = apiClient;
        this.position = i;
        this.dialogState = mutableState7;
        this.enabled = z;
        this.items = list;
        this.selectedState = mutableState8;
        this.retryState = mutableState9;
        this.doneState = mutableState10;
        this.messageState = null;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Uri uri = (Uri) obj;
        if (uri != null) {
            // The job receives the Uri plus every captured value. Its last argument is a null
            // continuation because a freshly built suspend lambda has no caller to resume yet.
            AvatarUploadJob avatarUploadJob = new AvatarUploadJob(this.context, this.itemId, uri, this.prefsStore, this.eventTracker, this.uploadingState, this.scope, this.uploadErrorState, this.avatarState, this.previewState, this.statusState, this.resultState, this.apiClient, this.position, this.dialogState, this.enabled, this.items, this.selectedState, this.retryState, this.doneState, null);
            CoroutineScope coroutineScope = this.scope;
            // launch returns at once. EmptyCoroutineContext adds nothing to the scope's own
            // context, and CoroutineStart.DEFAULT schedules the job on the scope's dispatcher, so
            // the upload runs after invoke has returned and is cancelled if the scope is
            // cancelled.
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, avatarUploadJob);
        }
        return Unit.INSTANCE;
    }
}
