/*
 * Forwards its three arguments unchanged and in order to AccountRecovery.recoverProfiles, as a
 * public suspend function.
 */
package app.account

import app.data.AccountRecovery
import app.data.ApiClient
import app.data.EventTracker
import app.data.PrefsStore

suspend fun recoverProfiles(
    source: ApiClient,
    target: PrefsStore,
    options: EventTracker,
) {
    AccountRecovery.recoverProfiles(source, target, options)
}
