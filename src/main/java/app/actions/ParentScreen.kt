/*
 * Composable body for a navigation destination that shows parental settings when a profile is
 * present and a parent pin gate otherwise. In the settings branch it builds fourteen navigation
 * callbacks from the navigation controller. Each is cached in the composition so it keeps its
 * identity across recompositions and is rebuilt only when a different controller instance arrives.
 * They are then passed, with the application's api, state, analytics and scroll state, into the
 * settings screen. In the gate branch it caches one dismiss callback and hands the caller's
 * content function to the gate.
 */
package app.actions

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.synerel.bombom.GartaniaApplication
import app.actions.NavigateAction as NavStackAction
import app.actions.RouteNavigator as NavAction
import app.data.ProgressState
import app.actions.NavArgAction
import app.ui2.ParentPinGateLowered as ParentPinGate
import app.ui2.ParentalSettingsLowered as ParentalSettings

/**
 * Holds the inputs captured from the enclosing screen: profile selects the branch, and onBack and
 * parentContent are passed through as given, never cached.
 */
class `ParentScreenKt$ParentScreen$1`(
    val profile: ProgressState?,
    val application: GartaniaApplication,
    val profileState: NavHostController,
    val onBack: Function0<*>,
    val parentContent: Function1<*, *>
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    /**
     * Every startReplaceableGroup must be matched by an endReplaceableGroup on the same path, and
     * remembered slots are read in a fixed order, so adding, removing, reordering or conditionally
     * skipping a cached callback shifts which slot each later read sees.
     */
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, flags: Int) {
        val current = profile
        val app = application
        // This is the sentinel that rememberedValue returns for a slot never written, so comparing
        // against it detects the first composition at each position.
        val empty = Composer.Empty
        val navController = profileState
        // The two branches open groups with different keys, so switching between settings and gate
        // replaces one subtree rather than reusing the other's slots.
        if (current != null) {
            composer.startReplaceableGroup(-1075845341)
            val api = app.api
            val state = app.state
            val analytics = app.analytics
            val scrollState = app.content.scrollState
            composer.startReplaceableGroup(-588885412)
            // changedInstance compares by identity. On the first composition the slot is Empty, so
            // a RouteNavigator with code 17 is created and stored; on a later recomposition with
            // the same controller the stored object is returned as is.
            val changed17 = composer.changedInstance(navController)
            var remembered17 = composer.rememberedValue()
            if (changed17 || remembered17 == empty) {
                remembered17 = NavAction(navController, 17)
                composer.updateRememberedValue(remembered17)
            }
            // The cast is unchecked; the slot holds either the object created just above or one
            // stored by an earlier composition at this same position.
            val onNavigate17 = remembered17 as Function0<*>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-588883210)
            val changed27 = composer.changedInstance(navController)
            var remembered27 = composer.rememberedValue()
            if (changed27 || remembered27 == empty) {
                remembered27 = NavAction(navController, 27)
                composer.updateRememberedValue(remembered27)
            }
            val onNavigate27 = remembered27 as Function0<*>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-588881161)
            val changed28 = composer.changedInstance(navController)
            var remembered28 = composer.rememberedValue()
            if (changed28 || remembered28 == empty) {
                remembered28 = NavAction(navController, 28)
                composer.updateRememberedValue(remembered28)
            }
            val onNavigate28 = remembered28 as Function0<*>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-588878949)
            val changed29 = composer.changedInstance(navController)
            var remembered29 = composer.rememberedValue()
            if (changed29 || remembered29 == empty) {
                remembered29 = NavAction(navController, 29)
                composer.updateRememberedValue(remembered29)
            }
            val onNavigate29 = remembered29 as Function0<*>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-588876712)
            val changedStack = composer.changedInstance(navController)
            var rememberedStack = composer.rememberedValue()
            if (changedStack || rememberedStack == empty) {
                // This one callback comes from NavigateAction rather than RouteNavigator and fills
                // the fifth callback position of the settings call.
                rememberedStack = NavStackAction(navController, 0)
                composer.updateRememberedValue(rememberedStack)
            }
            val onStackAction = rememberedStack as Function0<*>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-588874436)
            val changed18 = composer.changedInstance(navController)
            var remembered18 = composer.rememberedValue()
            if (changed18 || remembered18 == empty) {
                remembered18 = NavAction(navController, 18)
                composer.updateRememberedValue(remembered18)
            }
            val onNavigate18 = remembered18 as Function0<*>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-588872201)
            val changed19 = composer.changedInstance(navController)
            var remembered19 = composer.rememberedValue()
            if (changed19 || remembered19 == empty) {
                remembered19 = NavAction(navController, 19)
                composer.updateRememberedValue(remembered19)
            }
            val onNavigate19 = remembered19 as Function0<*>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-588870121)
            val changed20 = composer.changedInstance(navController)
            var remembered20 = composer.rememberedValue()
            if (changed20 || remembered20 == empty) {
                remembered20 = NavAction(navController, 20)
                composer.updateRememberedValue(remembered20)
            }
            val onNavigate20 = remembered20 as Function0<*>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-588867843)
            val changed21 = composer.changedInstance(navController)
            var remembered21 = composer.rememberedValue()
            if (changed21 || remembered21 == empty) {
                remembered21 = NavAction(navController, 21)
                composer.updateRememberedValue(remembered21)
            }
            val onNavigate21 = remembered21 as Function0<*>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-588865544)
            val changed22 = composer.changedInstance(navController)
            var remembered22 = composer.rememberedValue()
            if (changed22 || remembered22 == empty) {
                remembered22 = NavAction(navController, 22)
                composer.updateRememberedValue(remembered22)
            }
            val onNavigate22 = remembered22 as Function0<*>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-588854084)
            val changed23 = composer.changedInstance(navController)
            var remembered23 = composer.rememberedValue()
            if (changed23 || remembered23 == empty) {
                remembered23 = NavAction(navController, 23)
                composer.updateRememberedValue(remembered23)
            }
            val onNavigate23 = remembered23 as Function0<*>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-588851829)
            val changedArg = composer.changedInstance(navController)
            var rememberedArg = composer.rememberedValue()
            if (changedArg || rememberedArg == empty) {
                // Unlike the others, this builds a one-argument callback, with the code given
                // before the controller, and whoever invokes it supplies the argument.
                rememberedArg = NavArgAction(5, navController)
                composer.updateRememberedValue(rememberedArg)
            }
            val onNavigateWithArg = rememberedArg as Function1<*, *>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-588848964)
            val changed24 = composer.changedInstance(navController)
            var remembered24 = composer.rememberedValue()
            if (changed24 || remembered24 == empty) {
                remembered24 = NavAction(navController, 24)
                composer.updateRememberedValue(remembered24)
            }
            val onNavigate24 = remembered24 as Function0<*>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-588845442)
            val changed25 = composer.changedInstance(navController)
            var remembered25 = composer.rememberedValue()
            if (changed25 || remembered25 == empty) {
                remembered25 = NavAction(navController, 25)
                composer.updateRememberedValue(remembered25)
            }
            val onNavigate25 = remembered25 as Function0<*>
            composer.endReplaceableGroup()
            // Arguments are positional, so the callback order must match the settings function's
            // parameter list; onBack sits between the code 24 and code 25 callbacks.
            ParentalSettings.ParentalSettings(
                api, state, analytics, scrollState, this.profile,
                onNavigate17, onNavigate27, onNavigate28, onNavigate29, onStackAction,
                onNavigate18, onNavigate19, onNavigate20, onNavigate21, onNavigate22, onNavigate23,
                onNavigateWithArg, onNavigate24, onBack, onNavigate25,
                composer, 0
            )
            // Closes the settings-branch group, and returning here keeps the gate branch's groups
            // from also opening in the same pass.
            composer.endReplaceableGroup()
            return
        }
        // This is reached only when profile is null, and api and the scroll state are not read on
        // this path.
        composer.startReplaceableGroup(-1074225002)
        val state = app.state
        val analytics = app.analytics
        composer.startReplaceableGroup(-588833814)
        val changed26 = composer.changedInstance(navController)
        var remembered26 = composer.rememberedValue()
        // The same caching rule as above applies: the dismiss callback is rebuilt only when the
        // controller instance changes.
        if (changed26 || remembered26 == empty) {
            remembered26 = NavAction(navController, 26)
            composer.updateRememberedValue(remembered26)
        }
        val onDismiss = remembered26 as Function0<*>
        composer.endReplaceableGroup()
        // The caller's parentContent goes in unchanged, beside the cached dismiss callback and the
        // "parent" label.
        ParentPinGate.ShowPinGate(state, analytics, "parent", parentContent, onDismiss, composer, 384)
        composer.endReplaceableGroup()
    }
}
