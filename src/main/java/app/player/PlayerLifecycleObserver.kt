package app.player

import androidx.lifecycle.DefaultLifecycleObserver

/** The player screen's observer of its host's lifecycle; ExitAction removes it when the screen goes. */
interface PlayerLifecycleObserver : DefaultLifecycleObserver
