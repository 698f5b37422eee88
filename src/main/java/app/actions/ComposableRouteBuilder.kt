/*
 * Renders the screen for one navigation destination, picked by the integer routeId fixed at
 * construction. Each branch reads the shared api, state and analytics objects from the application
 * and builds its navigation callbacks through rememberInGroup, keyed on navState. It then calls
 * the screen composable with the composer and a changed flag of 0. Routes 8 and 9 instead wrap a
 * ScreenContent in BackHandlerContainer. Some routes also read string arguments from the back
 * stack entry's bundle.
 */
package app.actions

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.billing.PurchaseHelper
import androidx.compose.ui.res.stringResource
import app.util.PushPromptGate
import app.ui.ScreenComponents
import app.ui2.ActivityReportScreen
import app.ui2.ContentFilterScreenKt
import app.ui2.ParentChannelsUi
import app.ui2.ReportsScreen
import app.ui2.SubscriptionUi
import app.ui2.SupportComponents
import app.ui2.YoutubeAccountUtils
import com.synerel.bombom.GartaniaApplication
import com.synerel.bombom.R
import app.actions.NavigateAction as ProfileCallbackB
import app.actions.RouteNavigator as RouteCallback
import app.actions.ScreenContent as RouteContentLambda

/**
 * Instances serve as the content lambda of a destination, and any routeId outside 0 to 11 falls
 * through to the reports branch.
 */
class ComposableRouteBuilder(
    private val application: GartaniaApplication,
    private val navState: NavHostController,
    private val routeId: Int,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    /**
     * The incoming changed bits are not forwarded, so every screen call below receives 0 and does
     * no skipping based on the caller's parameters.
     */
    override fun invoke(scope: AnimatedContentScope, args: NavBackStackEntry, composer: Composer, changed: Int): Unit =
        when (routeId) {
            0 -> {
                val api = application.api
                val state = application.state
                // Each callback has its own group key, so its remembered slot stays separate. The
                // same instance is reused across recompositions until navState changes, which
                // rebuilds it.
                val onBack = composer.rememberInGroup(-588760484, navState) { RouteCallback(navState, 4) }
                val onOpenReport = composer.rememberInGroup(-588758574, navState) { RouteCallback(navState, 5) }
                ActivityReportScreen.renderActivityScreen(api, state, onBack, onOpenReport, composer, 0)
                Unit
            }
            1 -> {
                // isOwner is true only once the transition has settled with equal current and
                // target states, so it is false while an enter or exit animation is running.
                val isOwner = scope.transition.currentState == scope.transition.targetState
                val analytics = application.analytics
                // A missing bundle and an absent "source" key both fall back to "parent_zone".
                val source = args.arguments?.getString("source") ?: "parent_zone"
                val onBack = composer.rememberInGroup(-588698094, navState) { RouteCallback(navState, 8) }
                YoutubeAccountUtils.showYoutubeAccountSheet(analytics, source, onBack, null, isOwner, composer, 0, 8)
                Unit
            }
            2 -> {
                val state = application.state
                val api = application.api
                val analytics = application.analytics
                // This route reads the "surface" key rather than "source", with the same default.
                val source = args.arguments?.getString("surface") ?: "parent_zone"
                val onBack = composer.rememberInGroup(-588665582, navState) { RouteCallback(navState, 9) }
                val onOpenSubscription = composer.rememberInGroup(-588663818, navState) { RouteCallback(navState, 10) }
                PurchaseHelper.purchaseScreen(state, api, analytics, source, onBack, onOpenSubscription, composer, 0)
                Unit
            }
            3 -> {
                val api = application.api
                val state = application.state
                val analytics = application.analytics
                val onBack = composer.rememberInGroup(-588654592, navState) { RouteCallback(navState, 11) }
                val onOpenSubscription = composer.rememberInGroup(-588652558, navState) { RouteCallback(navState, 12) }
                ParentChannelsUi.ParentChannelsScreen(api, state, analytics, onBack, onOpenSubscription, composer, 0)
                Unit
            }
            4 -> {
                val api = application.api
                val state = application.state
                val analytics = application.analytics
                val onBack = composer.rememberInGroup(-588643822, navState) { RouteCallback(navState, 13) }
                io.sentry.config.a_2.b(api, state, analytics, onBack, composer, 0)
                Unit
            }
            5 -> {
                val api = application.api
                val state = application.state
                val onBack = composer.rememberInGroup(-588624444, navState) { RouteCallback(navState, 14) }
                val onOpenRefund = composer.rememberInGroup(-588622286, navState) { RouteCallback(navState, 15) }
                SubscriptionUi.subscriptionScreen(api, state, onBack, onOpenRefund, composer, 0)
                Unit
            }
            6 -> {
                val api = application.api
                val state = application.state
                val analytics = application.analytics
                val onBack = composer.rememberInGroup(-588606030, navState) { RouteCallback(navState, 16) }
                SupportComponents.drawSupportScreen(api, state, analytics, onBack, composer, 0)
                Unit
            }
            7 -> {
                val api = application.api
                val state = application.state
                // Unlike the other routes, the back action here comes from NavArgAction with code 3
                // instead of a RouteCallback.
                val onBack = composer.rememberInGroup(-588585652, navState) { NavArgAction(3, navState) }
                val onRequested = composer.rememberInGroup(-588581262, navState) { ProfileCallbackB(navState, 1) }
                PushPromptGate.NotificationsScreen(api, state, onBack, onRequested, composer, 0)
                Unit
            }
            8 -> {
                ScreenComponents.BackHandlerContainer(
                    e1.m_2.d(1584244841, RouteContentLambda(application, navState, 1), composer),
                    composer,
                    6,
                )
                Unit
            }
            9 -> {
                ScreenComponents.BackHandlerContainer(
                    e1.m_2.d(1026260778, RouteContentLambda(application, navState, 2), composer),
                    composer,
                    6,
                )
                Unit
            }
            10 -> {
                val api = application.api
                val state = application.state
                val analytics = application.analytics
                val onBack = composer.rememberInGroup(-588814990, navState) { ProfileCallbackB(navState, 7) }
                val onOpenReauth = composer.rememberInGroup(-588812948, navState) { ProfileCallbackB(navState, 8) }
                io.sentry.config.a_2.l(api, state, analytics, onBack, onOpenReauth, composer, 0)
                Unit
            }
            11 -> {
                val api = application.api
                val state = application.state
                val analytics = application.analytics
                // The default profile name is resolved inside the same group as the first remembered value.
                composer.startReplaceGroup(-588802790)
                // Because of the "" default and the elvis operator, a missing or null stored name
                // is treated the same as a blank one.
                val rawName = application.state.prefs.getString("profile_name", "") ?: ""
                // With a stored name of "  " and profile_ordinal 3, the formatted default string
                // receives 3. If the ordinal is missing, it receives 1.
                val name = if (rawName.isBlank()) {
                    stringResource(R.string.profile_default_name_format, arrayOf<Any>(application.state.prefs.getInt("profile_ordinal", 1)), composer)
                } else {
                    rawName
                }
                // Closing the group here keeps the conditional stringResource call from shifting
                // the slots of the remembered callback that follows.
                composer.endReplaceGroup()
                val onBack = composer.rememberInGroup(-588797966, navState) { ProfileCallbackB(navState, 13) }
                ContentFilterScreenKt.ContentFilterScreen(api, state, analytics, name, onBack, composer, 0)
                Unit
            }
            else -> {
                val api = application.api
                val state = application.state
                val analytics = application.analytics
                val onBack = composer.rememberInGroup(-588774958, navState) { ProfileCallbackB(navState, 14) }
                val onOpenChannels = composer.rememberInGroup(-588773153, navState) { ProfileCallbackB(navState, 15) }
                // Absent weekStart or installId values stay null and are passed through unchanged.
                val weekStart = args.arguments?.getString("weekStart")
                val installId = args.arguments?.getString("installId")
                ReportsScreen.showReports(api, state, analytics, onBack, onOpenChannels, weekStart, installId, composer, 0)
                Unit
            }
        }
}
