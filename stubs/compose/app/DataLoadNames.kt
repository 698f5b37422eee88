// Bridge: the names DataLoadContinuation (app.ui) and its callers use for members that stand under other names.
// Onboarding's FilterStatsLoader (mode 1, the filter levels' counts) is DataLoadContinuation; the store's kids-mode flag
// is the one fetchFilterLevels takes, allowSpookyVideos; the current profile is the active one; the catalog's
// languages are saved as catalogLanguages.
package app.ui

import app.data.PrefsStore

internal typealias FilterStatsLoader = DataLoadContinuation

internal val PrefsStore.isKidsMode: Boolean get() = allowSpookyVideos

internal val PrefsStore.currentProfileId: String get() = activeProfileId

internal fun PrefsStore.saveLanguages(languages: List<String>) {
    catalogLanguages = languages
}
