// ResumeRestoreTask's RestoreState is app.player.Restore: the queue, video, position and age a start restores.
package app.player

internal typealias RestoreState = Restore
