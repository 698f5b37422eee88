/*
 * Maps navigation routes to home tabs. A null or unknown route falls back to HOME.
 */
package app.search

/** The home screen's tabs (HomeTabs), by their navigation routes. */
enum class HomeTab(val route: String) {
    HOME("home"),
    GENRES("genres"),
    FAVORITES("favorites");

    companion object {
        /** The tab of [route]; a route of no tab is home's. */
        fun of(route: String?): HomeTab = entries.firstOrNull { it.route == route } ?: HOME
    }
}
