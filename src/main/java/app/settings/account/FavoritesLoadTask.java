package app.settings.account;

import db.d0_2;

import dc.a0_2;
import dc.x_2;

import java.util.ArrayList;
import java.util.List;

import app.data.ApiClient;
import app.data.HomeFeedRepository;
import app.data.PrefsStore;
import app.data.Video;
import app.data.WatchListVideoItem;

import sb.a_2;

import w0.v0_2;

/**
 * Applies a pending check toggle for a video, then clears the pending video whether or not the
 * video had an id.
 */
public final class FavoritesLoadTask implements a_2 {

    public final int kind;

    public final Video video;

    public final v0_2 checkedState;

    public final HomeFeedRepository homeFeedRepository;

    public final x_2 coroutineScope;

    public final v0_2 itemsState;

    public final ApiClient apiClient;

    public final PrefsStore prefsStore;

    public final v0_2 pendingVideoState;

    public FavoritesLoadTask(Video video, v0_2 checkedState, HomeFeedRepository homeFeedRepository, x_2 coroutineScope, v0_2 itemsState, ApiClient apiClient, PrefsStore prefsStore, v0_2 pendingVideoState, int kind) {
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
                boolean checked = ((Boolean) this.checkedState.getValue()).booleanValue();
                Video video = this.video;
                String id = video.id;
                // A video without an id updates nothing, but the pending state is still cleared
                // below.
                if (id != null) {
                    List list = (List) this.itemsState.getValue();
                    // A null item list is treated as empty.
                    if (list == null) {
                        list = eb.x_2.e;
                    }
                    Iterable<WatchListVideoItem> iterable = list;
                    ArrayList arrayList = new ArrayList();
                    // Items without a video are dropped before the excluded ids are updated.
                    for (WatchListVideoItem watchListVideoItem : iterable) {
                        Video itemVideo = watchListVideoItem.video;
                        if (itemVideo != null) {
                            arrayList.add(itemVideo);
                        }
                    }
                    videos = arrayList;
                    // Repository state is updated before the background load starts, with the
                    // filter given kind 0 to match this list shape.
                    this.homeFeedRepository.updateExcludedIds(video, checked, videos, new VideoListFilter(this.itemsState, id, checked, video, 0));
                    a0_2.r(this.coroutineScope, null, new ChannelVideoLoadLambda(this.apiClient, this.prefsStore, id, checked, null, 0), 3);
                }
                this.pendingVideoState.setValue(null);
                return d0_2.a;
            default:
                boolean checked2 = ((Boolean) this.checkedState.getValue()).booleanValue();
                Video video2 = this.video;
                String id2 = video2.id;
                if (id2 != null) {
                    // Here the item list is passed on unchanged; kind 1 of the filter and kind 2
                    // of the loader match this shape.
                    videos = (List) this.itemsState.getValue();
                    if (videos == null) {
                        videos = eb.x_2.e;
                    }
                    this.homeFeedRepository.updateExcludedIds(video2, checked2, videos, new VideoListFilter(this.itemsState, id2, checked2, video2, 1));
                    a0_2.r(this.coroutineScope, null, new ChannelVideoLoadLambda(this.apiClient, this.prefsStore, id2, checked2, null, 2), 3);
                }
                this.pendingVideoState.setValue(null);
                return d0_2.a;
        }
    }
}
