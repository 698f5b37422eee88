/*
 * Pairs a session number with a video id; equal pairs compare and hash as equal.
 */
package app.player

internal data class AutoLockSpent(val session: Int, val videoId: String)
