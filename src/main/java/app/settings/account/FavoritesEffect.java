/*
 * Bundles the dependencies of a content screen (API client, preferences, value holder, home feed
 * repository and a content lambda) into a composable body. kind 0 renders
 * CategoryScreen.CategoryContent, while 1 and every other value render
 * ClusterScreen.ClusterContent with the same arguments. The changed value given to invoke is read
 * but does not affect which screen is drawn or which flags are passed.
 */
package app.settings.account;

import app.bootstrap.ValueHolder;

import kotlin.Unit;

import app.data.ApiClient;
import app.data.HomeFeedRepository;
import app.data.PrefsStore;

import app.category.CategoryScreen;

import app.genre.ClusterScreen;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class FavoritesEffect implements Function2 {

    public final int kind;

    public final ApiClient apiClient;

    public final PrefsStore prefsStore;

    public final ValueHolder valueHolder;

    public final HomeFeedRepository homeFeedRepository;

    public final Function2 content;

    /**
     * changed is not kept; the flags passed later are always the fixed updateChangedFlags(0x201).
     */
    public FavoritesEffect(ApiClient apiClient, PrefsStore prefsStore, ValueHolder valueHolder, HomeFeedRepository homeFeedRepository, Function2 content, int changed, int kind) {
        this.kind = kind;
        this.apiClient = apiClient;
        this.prefsStore = prefsStore;
        this.valueHolder = valueHolder;
        this.homeFeedRepository = homeFeedRepository;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composerImpl = (Composer) obj;
                ((Number) obj2).intValue();
                CategoryScreen.CategoryContent(this.apiClient, this.prefsStore, this.valueHolder, this.homeFeedRepository, this.content, composerImpl, RecomposeScopeImplKt.updateChangedFlags(0x201));
                break;
            case 1:
                Composer composerImpl2 = (Composer) obj;
                ((Number) obj2).intValue();
                // Kind 1 and the default branch are identical, so any kind other than 0 shows the
                // cluster screen.
                ClusterScreen.ClusterContent(this.apiClient, this.prefsStore, this.valueHolder, this.homeFeedRepository, this.content, composerImpl2, RecomposeScopeImplKt.updateChangedFlags(0x201));
                break;
            default:
                Composer composerImpl3 = (Composer) obj;
                ((Number) obj2).intValue();
                ClusterScreen.ClusterContent(this.apiClient, this.prefsStore, this.valueHolder, this.homeFeedRepository, this.content, composerImpl3, RecomposeScopeImplKt.updateChangedFlags(0x201));
                break;
        }
        return Unit.INSTANCE;
    }
}
