package app.settings.account;

import app.bootstrap.ValueHolder;

import db.d0_2;

import app.data.ApiClient;
import app.data.HomeFeedRepository;
import app.data.PrefsStore;

import app.category.CategoryScreen;

import app.genre.ClusterScreen;

import sb.e_2;

import w0.b_2;
import w0.n_2;

/**
 * Composable effect dispatching by kind: 0 shows category content; every other kind shows cluster
 * content.
 */
public final class FavoritesEffect implements e_2 {

    public final int kind;

    public final ApiClient apiClient;

    public final PrefsStore prefsStore;

    public final ValueHolder valueHolder;

    public final HomeFeedRepository homeFeedRepository;

    public final e_2 content;

    public FavoritesEffect(ApiClient apiClient, PrefsStore prefsStore, ValueHolder valueHolder, HomeFeedRepository homeFeedRepository, e_2 content, int changed, int kind) {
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
                n_2 composerImpl = (n_2) obj;
                ((Number) obj2).intValue();
                // The changed value from obj2 is ignored; a fixed flag value is always passed
                // instead.
                CategoryScreen.CategoryContent(this.apiClient, this.prefsStore, this.valueHolder, this.homeFeedRepository, this.content, composerImpl, b_2.G(0x201));
                break;
            case 1:
                n_2 composerImpl2 = (n_2) obj;
                ((Number) obj2).intValue();
                ClusterScreen.ClusterContent(this.apiClient, this.prefsStore, this.valueHolder, this.homeFeedRepository, this.content, composerImpl2, b_2.G(0x201));
                break;
            default:
                n_2 composerImpl3 = (n_2) obj;
                ((Number) obj2).intValue();
                ClusterScreen.ClusterContent(this.apiClient, this.prefsStore, this.valueHolder, this.homeFeedRepository, this.content, composerImpl3, b_2.G(0x201));
                break;
        }
        return d0_2.a;
    }
}
