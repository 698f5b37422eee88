package app.profile

/** A value held back until its time: ProfileActionsCoroutine kind 1 applies [target] once the time has come. */
data class ScheduledValue(val target: Int)
