// ZoomButtonOverlay's names: its landscape button's PlayerControlAction is AdLoadTask (the same 27 arguments; kind 4
// checks cinema pinning, then locks), and StateUpdateAction is ShowStateAction (shows what its state stands for).
package app.player

typealias PlayerControlAction = AdLoadTask

internal typealias StateUpdateAction = ShowStateAction
