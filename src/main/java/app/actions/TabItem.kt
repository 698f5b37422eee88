package app.actions

/** A tab of the app's bottom bar: the destination [route] it opens, and its [label] (a string resource). */
class TabItem(val route: String, val label: Int)
