/*
 * Calls the row's action and then the dismiss callback, returning the latter's result; if the
 * action throws, the dismiss is skipped.
 */
package app.ui

/**
 * A row's action in the video actions sheet (VideoActionsSheet): [action] (kind 0 the favourite toggle, kind 1 the
 * block), then [onDismiss] closes the sheet.
 */
class SheetActionLambda(private val action: sb.a_2, private val onDismiss: sb.a_2, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        action()
        return onDismiss()
    }
}
