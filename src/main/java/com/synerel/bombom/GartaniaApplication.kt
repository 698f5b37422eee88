/*
 * Builds the app-wide singletons in onCreate in dependency order: the preferences store, the
 * backend client that reads it, then the tracker that uses both. It then registers the lifecycle
 * and network listeners and starts two startup jobs on its own long-lived scope. Heavier objects
 * (favourites, player, cast manager, home feed) are built lazily on first read, after onCreate.
 * Reading api, state or analytics before onCreate throws, because they are lateinit.
 */
package com.synerel.bombom

import android.app.Application
import android.os.Build
import app.actions.SessionTracker
import app.data.ApiClient
import app.data.EventTracker
import app.data.PrefsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The app's Application: holds the singletons that the rest of the app reads from it. */
class GartaniaApplication : Application() {

    /** The preferences store ("gartania_state"). */
    lateinit var state: PrefsStore
        private set

    /** The backend client; its base URL is the `gartania.baseUrl` system property when set. */
    lateinit var api: ApiClient
        private set

    lateinit var analytics: EventTracker
        private set

    /** The reports' and watch history's backend session, as the report screens name it: [api]. */
    fun reportStore(): ApiClient = api

    /** The settings the report screens read (device names, last seen week, plan): [state]. */
    fun appSettings(): PrefsStore = state

    /** The backend client, as the cast coroutines name it: [api]. */
    fun apiClient(): ApiClient = api

    /** The analytics tracker, as the cast coroutines name it: [analytics]. */
    fun eventTracker(): EventTracker = analytics

    /** Work that outlives a screen (uploads, syncs) runs here. */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * The order matters: ApiClient takes the store, and EventTracker takes both, so swapping these
     * lines reads an uninitialised lateinit property.
     */
    override fun onCreate() {
        super.onCreate()
        state = PrefsStore(this)
        api = ApiClient(state)
        analytics = EventTracker(api, state, installSource())
        registerActivityLifecycleCallbacks(SessionTracker(analytics))
        registerActivityLifecycleCallbacks(app.actions.AppForegroundTracker)
        registerActivityLifecycleCallbacks(app.actions.LifecycleCallbacks(this))
        // getSystemService can return null, and the safe call then skips registering the network
        // callback.
        getSystemService(android.net.ConnectivityManager::class.java)?.registerDefaultNetworkCallback(app.actions.NetworkStateCallback())
        // The startup account refresh (kind 0), then the cinema queue a locked player left (kind 1).
        appScope.launch {
            // Both jobs run one after the other in one coroutine: kind 1 starts only after kind
            // 0's call returns.
            app.actions.CinemaRestoreCoroutine(0, this@GartaniaApplication)()
            app.actions.CinemaRestoreCoroutine(1, this@GartaniaApplication)()
        }
        // Error reporting stays off: its configuration (MultiFactory) carries only a placeholder DSN.
        initState = 1
    }

    /** The store that installed the app (the update check's `installer`), when the system tells. */
    val installId: String? get() = installSource()

    /**
     * The SHA-256 digest, in hex, of the certificate the app is signed with (the update check's `signer`: a store
     * build from a sideloaded one), when the system tells.
     */
    @get:JvmName("signerDigest")
    val processName: String? get() = runCatching {
        // From SDK 28 the signing-certificate API is used; older versions fall back to the
        // deprecated signatures field. Any exception gives null through runCatching.
        @Suppress("DEPRECATION")
        val signatures = if (Build.VERSION.SDK_INT >= 28) {
            packageManager.getPackageInfo(packageName, android.content.pm.PackageManager.GET_SIGNING_CERTIFICATES).signingInfo?.apkContentsSigners
        } else packageManager.getPackageInfo(packageName, android.content.pm.PackageManager.GET_SIGNATURES).signatures
        // Only the first signer is digested; each byte becomes two lowercase hex digits (a byte of
        // 10 gives "0a"), so the result has 64 characters.
        signatures?.firstOrNull()?.let { sig ->
            java.security.MessageDigest.getInstance("SHA-256").digest(sig.toByteArray()).joinToString("") { "%02x".format(it) }
        }
    }.getOrNull()

    /** The store that installed the app, when the system tells. */
    private fun installSource(): String? = runCatching {
        // SDK 30 and up read the installer from getInstallSourceInfo; older versions use the
        // deprecated getInstallerPackageName, and a failure yields null.
        if (Build.VERSION.SDK_INT >= 30) packageManager.getInstallSourceInfo(packageName).installingPackageName
        else @Suppress("DEPRECATION") packageManager.getInstallerPackageName(packageName)
    }.getOrNull()

    companion object {
        /** 0 until [onCreate] has made the singletons, then 1; read to make sure the class is loaded. */
        @JvmField
        var initState: Int = 0
    }

    /**
     * The favourites store: the active profile's favourite video ids, and in `extra` the flag that
     * shows the "favourites full" dialog.
     */
    val favorites: app.bootstrap.ValueHolder by lazy {
        // The lazy block reads api and state, so it must be first read after onCreate. Favourites
        // start as an empty set and the dialog flag as false.
        app.bootstrap.ValueHolder(api, state, kotlinx.coroutines.flow.MutableStateFlow(emptySet<String>()), null,
            androidx.compose.runtime.mutableStateOf(false))
    }

    /** The player, as the app root's dialogs reach it (cinema mode's unlock PIN dialog). */
    val player: app.player.PlayerController by lazy { app.player.PlayerController(analytics) }

    /**
     * Plays [video] with [list] as its queue: hands the request to the player's pending state
     * ([app.player.AdConfig]); [ids] are the ids of the list it came from and [origin] the section
     * and position it was picked at, when known. The new queue starts from the beginning of
     * [video]: no resume id or seconds. Then opens the player on it.
     */
    fun selectVideo(
        video: app.data.Video,
        list: List<app.data.Video>,
        ids: app.player.IdSet? = null,
        origin: app.player.PlaybackOrigin? = null,
    ) {
        // The request is written into AdConfig's shared fields, so a later call overwrites an
        // earlier one that has not been consumed.
        app.player.AdConfig.adSlots = list
        app.player.AdConfig.videoId = video.id
        app.player.AdConfig.adUrl = video.clusterLabel
        app.player.AdConfig.config = ids
        app.player.AdConfig.state = origin
        // reset runs after the new fields are set, then the resume id and the resume state are
        // cleared, so playback does not resume an earlier position.
        app.player.AdConfig.reset()
        app.player.AdConfig.resumeVideoId = null
        app.player.PlaybackResumeState.clear()
    }

    /** The cast and play-queue manager: the queue that plays now, on the TV or in the player. */
    val cast: app.cast2.CastSessionManager2 by lazy { app.cast2.CastSessionManager2(analytics).also { it.application = this } }

    /**
     * The home feed: the child's videos, topics and recommendations, loaded through [api] with the filter in [state];
     * topics and genre icon packs are cached as JSON files under the cache directory.
     */
    val content: app.data.HomeFeedRepository by lazy {
        // Topics and genre icons get separate cache directories under cacheDir, both using the
        // client's JSON settings.
        app.data.HomeFeedRepository(api, state, app.cache.CacheStore(java.io.File(cacheDir, "topics"), api.json),
            app.cache.CacheStore(java.io.File(cacheDir, "genre_icons"), api.json), analytics)
    }
}
