/*
 * Declares the suspend hook that the onboarding hand-off calls with a Context, plus a second name
 * for it. Because it is a fun interface, a lambda can stand in for it.
 */
package app.data

import android.content.Context

/**
 * What the onboarding hand-off runs in the application scope once the settings are committed
 * (OnboardingTask gives it a 3 s head start before onDone). The app root passes it to
 * OnboardingScreen.
 */
fun interface OnboardingCoordinator {
    suspend fun sync(context: Context)
}

/** The name OnboardingTask knows the coordinator by. */
typealias SyncService = OnboardingCoordinator
