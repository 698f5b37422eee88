/*
 * Runs startup work chosen by kind. Kind 0 refreshes the founding tier, recovers account profiles
 * once and fetches the entitlement, in that order. Any other kind calls awaitRefresh on the
 * application's content.
 */
package app.actions

import com.synerel.bombom.GartaniaApplication
import app.data.AccountRecovery
import app.data.EntitlementRepository
import app.data.ReviewNudgeRules

internal class StartupRestoreCoroutine(
    private val kind: Int,
    private val application: GartaniaApplication,
) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                val api = application.api
                val state = application.state
                ReviewNudgeRules.refreshFoundingTierIfMissing(api, state)
                if (state.hasAccessToken) {
                    ReviewNudgeRules.refreshFoundingTier(api, state)
                }
                val analytics = application.analytics
                // Recovery needs an access token and runs only while the
                // account_profiles_recovered preference is false or missing.
                if (state.hasAccessToken && !state.prefs.getBoolean("account_profiles_recovered", false)) {
                    AccountRecovery.recoverProfiles(api, state, analytics)
                }
                EntitlementRepository.fetchEntitlement(api, state)
            }
            else -> { application.content.awaitRefresh() }
        }
    }
}
