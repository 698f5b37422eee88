package app.player

/** A flag that was never set counts as true. */
fun FadeTransitions.Companion.coalesceTrue(state: w0.v0_2<Boolean?>): Boolean = state.value ?: true
