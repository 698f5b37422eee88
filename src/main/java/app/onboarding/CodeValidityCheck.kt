package app.onboarding

import androidx.compose.runtime.MutableState

/**
 * In modes 0–2, returns whether [code] is selected: the empty code stands
 * for "all" and is selected when [allowAll] is set; any other code is
 * selected when [allowAll] is not set and [codesState] contains it.
 *
 * In any other mode, toggles [code] in [codesState] and returns [Unit].
 */
internal class CodeValidityCheck(
    private val allowAll: Boolean,
    private val codesState: MutableState<Set<String>>,
    /** Modes 0–2 check a code; any other mode toggles it. */
    private val mode: Int,
) : (String) -> Any {

    override fun invoke(code: String): Any {
        return when (mode) {
            0,1,2 -> {
                // The empty code means "all"; other codes count only while "all" is off.
                if (code.isEmpty()) allowAll else (!allowAll && code in codesState.value)
            }
            else -> {
                // Toggle the code, starting from an empty selection while "all" is on.
                // The empty code, or a selection that ends up empty, means "all".
                val resolved: Set<String> = when {
                    // The empty code always clears the selection, regardless of allowAll.
                    code.isEmpty() -> emptySet()
                    else -> {
                        // While "all" is on, toggling a code starts fresh, so the result is just
                        // that code.
                        val set = if (allowAll) emptySet() else codesState.value
                        if (code in set) set - code else set + code
                    }
                }
                // The check is a no-op, since an empty result is already emptySet(); it keeps the
                // empty-means-all rule explicit.
                codesState.value = when {
                    resolved.isEmpty() -> emptySet()
                    else -> resolved
                }
                // Returned so the shared (String) -> Any signature holds in toggle modes.
                Unit
            }
        }
    }

}
