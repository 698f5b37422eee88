// The video actions sheet's names (app/ui/VideoActionsSheet.kt): its copy-link row's action, ContextActionLambda kind 3, is
// app.actions.DeferredAction kind 3 (context, video, surface, onDone: copies the video's link, reports video_shared); its
// rows are ScreenComponents.LabelRow, called in the lowered form (color packed, $default bit 4 for the color).
package app.shared

typealias ContextActionLambda = app.actions.DeferredAction
