// app.ui2.PageState, as app/ui2/PageContent.kt names the YouTube account sheet's step state, is SelectionState (the
// state WebTrackingClient and the step bridge log the sheet's steps with).
package app.ui2

typealias PageState = SelectionState
