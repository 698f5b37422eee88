/*
 * Applies a pending checked or unchecked change for one video. It reads the chosen state and
 * collects the videos currently in itemsState. It then asks HomeFeedRepository.updateExcludedIds
 * to apply the change with a VideoListFilter callback, and launches a ChannelVideoLoadLambda in
 * the given scope. kind 0 reads itemsState as a list of WatchListVideoItem, and the other kind
 * reads it as a list of Video. On every path pendingVideoState is cleared at the end, which
 * consumes the pending request.
 */
package app.settings.account;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;

import app.data.ApiClient;
import app.data.HomeFeedRepository;
import app.data.PrefsStore;
import app.data.Video;
import app.data.WatchListVideoItem;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;
import kotlin.collections.CollectionsKt;

public final class FavoritesLoadTask implements Function0 {

    public final int kind;

    public final Video video;

    public final MutableState checkedState;

    public final HomeFeedRepository homeFeedRepository;

    public final CoroutineScope coroutineScope;

    public final MutableState itemsState;

    public final ApiClient apiClient;

    public final PrefsStore prefsStore;

    public final MutableState pendingVideoState;

    public FavoritesLoadTask(Video video, MutableState checkedState, HomeFeedRepository homeFeedRepository, CoroutineScope coroutineScope, MutableState itemsState, ApiClient apiClient, PrefsStore prefsStore, MutableState pendingVideoState, int kind) {
        this.kind = kind;
        this.video = video;
        this.checkedState = checkedState;
        this.homeFeedRepository = homeFeedRepository;
        this.coroutineScope = coroutineScope;
        this.itemsState = itemsState;
        this.apiClient = apiClient;
        this.prefsStore = prefsStore;
        this.pendingVideoState = pendingVideoState;
    }

    @Override
    public final Object invoke() {
        List videos;
        switch (this.kind) {
            case 0:
                // checkedState is read when the task runs, not when it was built, so it reflects
                // the latest choice.
                boolean checked = ((Boolean) this.checkedState.getValue()).booleanValue();
                Video video = this.video;
                String id = video.getId();
                // A video without an id skips both the repository update and the launch, but still
                // reaches the clearing of pendingVideoState.
                if (id != null) {
                    List list = (List) this.itemsState.getValue();
                    // A null list is treated as empty, so updateExcludedIds then receives an empty
                    // list.
                    if (list == null) {
                        list = CollectionsKt.emptyList();
                    }
                    Iterable<WatchListVideoItem> iterable = list;
                    ArrayList arrayList = new ArrayList();
                    // Items without a video are dropped: items [A with video X, B with no video]
                    // yield [X].
                    for (WatchListVideoItem watchListVideoItem : iterable) {
                        Video itemVideo = watchListVideoItem.getVideo();
                        if (itemVideo != null) {
                            arrayList.add(itemVideo);
                        }
                    }
                    videos = arrayList;
                    this.homeFeedRepository.updateExcludedIds(video, checked, videos, new VideoListFilter(this.itemsState, id, checked, video, 0));
                    // launch returns without waiting, so the load started here (variant 0) may
                    // still be running after pendingVideoState has been cleared.
                    BuildersKt.launch(this.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ChannelVideoLoadLambda(this.apiClient, this.prefsStore, id, checked, null, 0));
                }
                this.pendingVideoState.setValue(null);
                return Unit.INSTANCE;
            default:
                boolean checked2 = ((Boolean) this.checkedState.getValue()).booleanValue();
                Video video2 = this.video;
                String id2 = video2.getId();
                if (id2 != null) {
                    // This kind passes the list straight through without mapping, and uses
                    // VideoListFilter variant 1 and ChannelVideoLoadLambda variant 2.
                    videos = (List) this.itemsState.getValue();
                    if (videos == null) {
                        videos = CollectionsKt.emptyList();
                    }
                    this.homeFeedRepository.updateExcludedIds(video2, checked2, videos, new VideoListFilter(this.itemsState, id2, checked2, video2, 1));
                    BuildersKt.launch(this.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ChannelVideoLoadLambda(this.apiClient, this.prefsStore, id2, checked2, null, 2));
                }
                this.pendingVideoState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
