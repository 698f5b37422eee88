package app.player

class CookieStore {
    val history = ArrayList<String>()

    // Position of the currently shown video in history.
    var index: Int = -1

    /**
     * Ignores self-links and repeats of the current id. A visit from anywhere but the current
     * entry restarts history at from.
     */
    fun visit(videoId: String, from: String, isForward: Boolean) {
        if (from == videoId) {
            return
        }
        if (history.getOrNull(index) == videoId) {
            return
        }
        if (history.getOrNull(index) != from) {
            history.clear()
            history.add(from)
            index = 0
        }
        // Forward replaces the current entry without moving index.
        if (isForward) {
            history[index] = videoId
            return
        }
        // An existing next entry is reused. Otherwise forward entries are truncated before
        // appending.
        if (index + 1 < history.size && history[index + 1] == videoId) {
            index++
            return
        }
        while (history.size > index + 1) {
            history.removeAt(history.size - 1)
        }
        history.add(videoId)
        index = history.size - 1
    }

    fun getNextVideoId(): String? {
        return if (index >= 0 && index < history.size - 1) {
            history[index + 1]
        } else {
            null
        }
    }

    /** Forgets the history when the player that kept it leaves the screen (its disposer, ActionRunnable kind 10). */
    fun release() {
        history.clear()
        index = -1
    }
}
