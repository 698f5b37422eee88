// The static holder StateSetterAction (Java) reads restingElevation from: ScreenComponents2's constant.
package app.ui

object ScreenConstants {
    const val restingElevation = app.ui.restingElevation
}
