package app.account

class StateSetter(
    private val kind: Int,
    private val state: androidx.compose.runtime.MutableState<String>,
    private val error: androidx.compose.runtime.MutableState<Boolean?>,
) : Function1<String, Unit> {
    /** The order the parent PIN's field (ParentGateContent kind 0) builds it in: the PIN, the mismatch flag, the kind. */
    @Suppress("UNCHECKED_CAST")
    constructor(state: androidx.compose.runtime.MutableState<String>, error: androidx.compose.runtime.MutableState<Boolean>, kind: Int) :
        this(kind, state, error as androidx.compose.runtime.MutableState<Boolean?>)

    override fun invoke(input: String) {
        when (kind) {
            // Kinds 0 through 6 store the input unchanged and clear the error to null, not false.
            0, 1, 2, 3, 4, 5, 6 -> {
                state.value = input
                error.value = null
            }
            else -> {
                // Keeps only the digits of the raw input
                state.value = ac.s_2.W0(4, input.filter(Char::isDigit))
                error.value = false
            }
        }
    }
}
