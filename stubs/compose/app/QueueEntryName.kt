// An entry of the player's up-next queue (ScreenLambda kind 2) is the app's Video.
package app.data

typealias QueueEntry = Video
