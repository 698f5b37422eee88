// Bridge: Kotlin callers of ScreenTimeUi2 (app/ui2/ScreenTimeUi2.kt's Java facade) reach its ZeroValue as zeroValue.
package app.ui2

typealias ScreenTimeUi2 = ScreenTimeUi2Names

object ScreenTimeUi2Names {
    val zeroValue: Int get() = ZeroValue
}
