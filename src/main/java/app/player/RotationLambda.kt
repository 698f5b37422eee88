/*
 * Keeps the double-tap seek chain as plain mutable fields with no synchronisation. All of them
 * start cleared: false, 0 and 0L.
 */
package app.player

/**
 * The player's double-tap seek chain (PlayerTouchListener): whether a chain is armed, the side (-1 left, 1 right) and
 * time of its last tap, and the seek steps the press in progress fires on its release.
 */
class RotationLambda {
    var active: Boolean = false
    var lastDirection: Int = 0
    var lastTime: Long = 0L
    var pendingSteps: Int = 0
}
