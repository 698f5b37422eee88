/*
 * Renders the home destination. It reads the application's services and builds four remembered
 * navigation callbacks with codes 0 to 3. These are handed, together with the content and overlay
 * functions, to HomeScreen. This file also defines rememberInGroup, which both route builders use
 * to keep each callback stable across recompositions.
 */
package app.actions

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.home.HomeScreens
import com.synerel.bombom.GartaniaApplication
import app.actions.RouteNavigator as RouteCallback

class MainRouteContent(
    private val application: GartaniaApplication,
    private val content: Function2<*, *, *>,
    private val overlay: Function4<*, *, *, *, *>,
    private val navState: NavHostController,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedContentScope, args: NavBackStackEntry, composer: Composer, changed: Int) {
        val api = application.api
        val state = application.state
        val contentState = application.favorites
        // This local shadows the constructor property, so the call below uses plain content for
        // application.content and this.content for the Function2.
        val content = application.content
        val analytics = application.analytics
        val onOpenZone = composer.rememberInGroup(-588944580, navState) { RouteCallback(navState, 0) }
        val onRequestPin = composer.rememberInGroup(-588937407, navState) { RouteCallback(navState, 1) }
        val onRequestAppLock = composer.rememberInGroup(-588925193, navState) { RouteCallback(navState, 2) }
        val onOpenSearch = composer.rememberInGroup(-588918181, navState) { RouteCallback(navState, 3) }
        HomeScreens.HomeScreen(
            api,
            state,
            contentState,
            content,
            analytics,
            this.content,
            overlay,
            onOpenZone,
            onRequestPin,
            onRequestAppLock,
            onOpenSearch,
            composer,
            512,
        )
    }
}

/**
 * Remembers the value built by [factory] inside its own replace group [groupKey],
 * building it again whenever [key] has changed.
 */
@Suppress("UNCHECKED_CAST")
internal inline fun <T> Composer.rememberInGroup(groupKey: Int, key: Any?, factory: () -> T): T {
    startReplaceGroup(groupKey)
    // changed(key) compares the key with the stored slot and records it. It has to run on every
    // pass so the slot order stays the same.
    val isChanged = changed(key)
    var value = rememberedValue()
    // Composer.Empty marks a slot that has never been written, so the factory also runs on first
    // composition.
    if (isChanged || value === Composer.Empty) {
        value = factory()
        updateRememberedValue(value)
    }
    endReplaceGroup()
    // The unchecked cast holds only if each groupKey at that position always stores a value of
    // type T.
    return value as T
}
