/*
 * Click handler for an option row that passes its stored value to onSelect and then calls
 * onDismiss.
 */
package app.actions

/**
 * The click of an option list's row (ComposeSectionLambda branch 1 builds it with kind 9): the row's value goes to
 * [onSelect], then the list is dismissed.
 */
class SelectOptionAction(
    private val onDismiss: Function0<*>,
    private val onSelect: Function1<*, *>,
    private val value: Any?,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onSelect as (Any?) -> Any?)(value)
        // Dismissal runs only after onSelect returns, so if onSelect throws, the list stays open.
        onDismiss()
    }
}
