/*
 * Runs one account refresh sequence, chosen by kind, in a coroutine, using the API client and
 * settings supplied at construction.
 */
package app.account

import app.data.ApiClient
import app.data.AppSettings
import app.data.EntitlementRepository
import app.data.ReviewNudgeRules

class OnboardingFlow(
    private val repository: ApiClient,
    private val settings: AppSettings,
    private val kind: Int,
) : suspend (dc.x_2) -> Unit {

    override suspend fun invoke(scope: dc.x_2) {
        // Kind 0 refreshes the founding tier and then fetches the entitlement, in that order
        // because each call is awaited. Kind 1 only refreshes, kind 3 uses the IfMissing refresh,
        // and 2 or any other value only fetches the entitlement.
        when (kind) {
            0 -> {
                ReviewNudgeRules.refreshFoundingTier(repository, settings)
                EntitlementRepository.fetchEntitlement(repository, settings)
            }
            1 -> {
                ReviewNudgeRules.refreshFoundingTier(repository, settings)
            }
            2 -> {
                EntitlementRepository.fetchEntitlement(repository, settings)
            }
            3 -> {
                ReviewNudgeRules.refreshFoundingTierIfMissing(repository, settings)
            }
            else -> {
                EntitlementRepository.fetchEntitlement(repository, settings)
            }
        }
    }
}
