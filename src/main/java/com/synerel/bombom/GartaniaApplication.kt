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

    /** Work that outlives a screen (uploads, syncs) runs here. */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        super.onCreate()
        state = PrefsStore(this)
        api = ApiClient(state)
        analytics = EventTracker(api, state, installSource())
        registerActivityLifecycleCallbacks(SessionTracker(analytics))
        // Error reporting stays off: its configuration (MultiFactory) carries only a placeholder DSN.
        initState = 1
    }

    /** The store that installed the app, when the system tells. */
    private fun installSource(): String? = runCatching {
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
        app.bootstrap.ValueHolder(api, state, kotlinx.coroutines.flow.MutableStateFlow(emptySet<String>()), null,
            androidx.compose.runtime.mutableStateOf(false))
    }

    /** The cast and play-queue manager: the queue that plays now, on the TV or in the player. */
    val cast: app.cast2.CastSessionManager2 by lazy { app.cast2.CastSessionManager2(analytics) }
}
