package app.onboarding

import androidx.compose.runtime.MutableState
import app.data.EventTracker as Analytics
import app.ui.LanguageSupport

/**
 * Called by the onboarding language-picker row's onClick — toggles the
 * language `code` in [selectedLanguages] (the empty code clears the
 * selection) and, unless [isLoading] is set, stores the non-null result of
 * [LanguageSupport.selectionLabel] in [errorState].
 */
internal class LanguageSelectionAction(
    /** When set, the toggle starts from an empty selection. */
    private val allowAll: Boolean,
    private val allowedCodes: Set<String>,
    private val supportedCodes: Set<String>,
    private val analytics: Analytics,
    /** The set of ISO language codes currently selected by the user. */
    private val selectedLanguages: MutableState<Set<String>>,
    /** When set, [errorState] is left untouched. */
    private val isLoading: MutableState<Boolean>,
    /** Language codes passed to [LanguageSupport.selectionLabel]. */
    private val savedLanguage: MutableState<List<String>>,
    /** Receives the non-null result of [LanguageSupport.selectionLabel]. */
    private val errorState: MutableState<String?>,
) : (String) -> Unit {

    override fun invoke(code: String) {
        // The change is recorded before the toggle, so it is logged even for the empty code.
        trackFieldChanged(allowedCodes, supportedCodes as MutableSet<String>, analytics,"video_language")
        // With allowAll set, tapping a selected code adds it back as the only selection rather
        // than removing it.
        val current = if (allowAll) emptySet() else selectedLanguages.value
        val isSelected = code.isNotEmpty() && code in current
        selectedLanguages.value = when {
            code.isEmpty() -> emptySet()
            isSelected -> current - code
            else -> current + code
        }

        // While loading, a stale error remains shown, and a null label never clears an existing
        // error.
        if (!isLoading.value) {
            LanguageSupport.selectionLabel(selectedLanguages.value, savedLanguage.value)?.let { error ->
                errorState.value = error
            }
        }
    }

}
