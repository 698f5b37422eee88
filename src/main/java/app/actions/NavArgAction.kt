/*
 * One object serves as both a one-argument and a two-argument navigation callback. Which invoke
 * runs depends on how the caller calls it; kind plays no part.
 */
package app.actions

import androidx.navigation.NavHostController

/**
 * The navigation callbacks that take arguments: as a two-argument function (kind 3) the
 * notifications screen's `(weekStart, installId)` callback, which opens that week's report; as a
 * one-argument function (kind 5, the parent zone's) it takes a surface and opens the paywall for it.
 */
class NavArgAction(
    private val kind: Int,
    private val navigator: NavHostController,
) : (Any?) -> Unit, (Any?, Any?) -> Unit {
    override fun invoke(surface: Any?) {
        // String concatenation turns a null surface into the route "paywall/null".
        navigator.navigate("paywall/" + surface)
    }

    override fun invoke(weekStart: Any?, installId: Any?) {
        // Both arguments are cast to String?, so a value of any other type throws
        // ClassCastException before any navigation happens.
        navigator.navigate(buildReportsRoute(weekStart as String?, installId as String?))
    }
}
