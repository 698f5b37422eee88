/*
 * Runs a footer click in a fixed order: dismiss first, then the footer pair's second element cast
 * to a no-argument function.
 */
package app.search

/**
 * The click of an option list's footer row (ComposeSectionLambda branch 1 builds it with kind 5):
 * the list is dismissed, then the footer's action, the second of its (title, action) pair, runs.
 */
class FooterOptionAction(
    private val kind: Int,
    private val onDismiss: Function0<*>,
    private val footer: Pair<*, *>,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
        (footer.second as Function0<*>)()
    }
}
