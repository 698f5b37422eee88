@file:JvmName("MainScreenKt")

package app.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.data.OnboardingCoordinator
import app.onboarding.OnboardingScreen
import app.onboarding.ProfileSyncContinuation
import com.synerel.bombom.GartaniaApplication
import kotlinx.coroutines.coroutineScope

/** Height of the app's top bars, in dp. */
@JvmField
val topBarHeight: Float = 56f

/**
 * The app root. A new install shows onboarding; its hand-off ends with [onRecreate], and the
 * recreated activity starts the root again on a set-up install.
 */
@Composable
fun renderAppRoot(application: GartaniaApplication, onRecreate: () -> Unit) {
    val prefs = application.state
    if (!prefs.onboardingComplete) {
        // The hand-off's sync creates the install's default profile with the chosen languages.
        val coordinator = remember(application) {
            OnboardingCoordinator { coroutineScope { ProfileSyncContinuation(prefs, application.api, prefs.languages)(this) } }
        }
        OnboardingScreen(application.api, prefs, application.analytics, coordinator, onRecreate, currentComposer, 0)
    }
}
