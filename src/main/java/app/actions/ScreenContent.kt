/*
 * Composes one of three screens chosen by kind, each given the application's api, state and
 * analytics plus NavigateAction callbacks. Kind 0 passes four callbacks (NavigateAction kinds 3 to
 * 6) to ProfilesScreen. Kind 1 passes three (kinds 9 to 11) to SearchScreen. Any other kind passes
 * one (kind 12) to SearchHistoryScreen. Each callback is remembered in its own replace group
 * against the navController instance. A new NavigateAction is built only on first composition or
 * when the controller object changes.
 */
package app.actions

import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import app.profile.ProfilesScreen
import app.ui2.editProfileScreen as SearchHistoryScreen
import app.ui2.ProfileManageScreen as SearchScreen
import com.synerel.bombom.GartaniaApplication

/**
 * Screen content for a navigation destination; [kind] selects the screen and the
 * remembered navigation callbacks handed to it.
 */
class ScreenContent(
    val application: GartaniaApplication,
    val navController: NavHostController,
    val kind: Int
) : (Composer, Int) -> Unit {
    /**
     * o is the Composer and o1 the changed flags; every branch tests the same skip condition
     * before composing.
     */
    override fun invoke(o: Composer, o1: Int) {
        when (kind) {
            0 -> {
                val composer = o
                // Composition is skipped only when the low two bits of o1 equal 2 and the composer
                // is skipping. For example, o1 of 0 or 1 always composes.
                if ((o1 and 3) != 2 || !composer.skipping) {
                    val app = application
                    val api = app.api
                    val prefs = app.state
                    val tracker = app.analytics
                    // Each callback has its own constant group key, so each remembered slot keeps
                    // its position and is not confused with the next one.
                    composer.startReplaceGroup(-156179849)
                    val g = navController
                    // changedInstance compares by identity, so a new NavHostController object
                    // forces new callbacks even if it is equal to the old one.
                    val key = composer.changedInstance(g)
                    var a = composer.rememberedValue()
                    if (key || a === Composer.Empty) {
                        a = NavigateAction(g, 3)
                        composer.updateRememberedValue(a)
                    }
                    val onA = a as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-156173094)
                    val key1 = composer.changedInstance(g)
                    var a1 = composer.rememberedValue()
                    if (key1 || a1 === Composer.Empty) {
                        a1 = NavigateAction(g, 4)
                        composer.updateRememberedValue(a1)
                    }
                    val onA1 = a1 as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-156160993)
                    val key3 = composer.changedInstance(g)
                    var a3 = composer.rememberedValue()
                    if (key3 || a3 === Composer.Empty) {
                        a3 = NavigateAction(g, 5)
                        composer.updateRememberedValue(a3)
                    }
                    val onA3 = a3 as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-156158703)
                    val key4 = composer.changedInstance(g)
                    var a4 = composer.rememberedValue()
                    if (key4 || a4 === Composer.Empty) {
                        a4 = NavigateAction(g, 6)
                        composer.updateRememberedValue(a4)
                    }
                    val onA4 = a4 as () -> Unit
                    composer.endReplaceGroup()
                    // The callbacks are passed by position, so their order must match
                    // ProfilesScreen's parameter order.
                    ProfilesScreen(
                        api,
                        prefs,
                        tracker,
                        onA,
                        onA1,
                        onA3,
                        onA4,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            1 -> {
                val composer = o
                // Same skip rule as kind 0; when skipping, the remembered callbacks are left
                // untouched.
                if ((o1 and 3) != 2 || !composer.skipping) {
                    val app = application
                    val api = app.api
                    val prefs = app.state
                    val tracker = app.analytics
                    composer.startReplaceGroup(-156116774)
                    val g = navController
                    val key = composer.changedInstance(g)
                    var a = composer.rememberedValue()
                    if (key || a === Composer.Empty) {
                        a = NavigateAction(g, 9)
                        composer.updateRememberedValue(a)
                    }
                    val onA = a as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-156114561)
                    val key1 = composer.changedInstance(g)
                    var a1 = composer.rememberedValue()
                    if (key1 || a1 === Composer.Empty) {
                        a1 = NavigateAction(g, 10)
                        composer.updateRememberedValue(a1)
                    }
                    val onA1 = a1 as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-156112399)
                    val key3 = composer.changedInstance(g)
                    var a3 = composer.rememberedValue()
                    if (key3 || a3 === Composer.Empty) {
                        a3 = NavigateAction(g, 11)
                        composer.updateRememberedValue(a3)
                    }
                    val onA3 = a3 as () -> Unit
                    composer.endReplaceGroup()
                    // SearchScreen receives the three callbacks in the order of NavigateAction
                    // kinds 9, 10 and 11.
                    SearchScreen(
                        api,
                        prefs,
                        tracker,
                        onA,
                        onA1,
                        onA3,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            else -> {
                val composer = o
                // The fallback branch covers every kind other than 0 and 1.
                if ((o1 and 3) != 2 || !composer.skipping) {
                    val app = application
                    val api = app.api
                    val prefs = app.state
                    val tracker = app.analytics
                    composer.startReplaceGroup(-156093679)
                    val g = navController
                    val key = composer.changedInstance(g)
                    var a = composer.rememberedValue()
                    if (key || a === Composer.Empty) {
                        a = NavigateAction(g, 12)
                        composer.updateRememberedValue(a)
                    }
                    val onA = a as () -> Unit
                    composer.endReplaceGroup()
                    // SearchHistoryScreen receives a single callback, which navigates with
                    // NavigateAction kind 12.
                    SearchHistoryScreen(
                        api,
                        prefs,
                        tracker,
                        onA,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
        }
    }
}
