package app.data

/**
 * Progress of the onboarding hand-off screen, as PrefsStore.handoffState holds it: a fraction 0..1
 * and the line shown under it (null for none).
 */
data class HandoffState(
    val progress: Float = 0f,
    val message: String? = null,
)
