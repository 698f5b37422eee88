package app.actions

/** A tab of the app's bottom bar: the destination [route] it opens, its [label] (a string resource), whether it is the current one. */
class TabItem(val route: String, val label: Int, val selected: Boolean = false)
