/*
 * Two aliases of Palette colours, fixed when the object first loads.
 */
package app.theme

/** The colours of the reports list's section labels: the new weeks in the accent, the earlier ones muted. */
object SectionAccents {
    val newReports = Palette.accent
    val earlierReports = Palette.muted
}
