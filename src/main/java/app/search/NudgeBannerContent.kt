/*
 * Renders the search banner as a column with three parts. The header shows the message, or an
 * empty string when it is null, along with the close action. A notice names an unavailable show in
 * the app language, or in the system language when the app language is blank. A hidden-results
 * notice appears only when count is positive, and its dismiss sets dismissed to true.
 */
package app.search

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.data.PrefsStore
import app.data.UnavailableShow
import app.ui.LanguageSupport

@Composable
internal fun NudgeBannerContent(
    message: MutableState<String?>,
    count: Int,
    dismissed: MutableState<Boolean>,
    unavailableShow: MutableState<UnavailableShow?>,
    prefs: PrefsStore,
    onClose: () -> Unit
) {
    Column {
        SearchQueryHeader(message.value ?: "", onClose)
        val unavailable = unavailableShow.value?.let { show ->
            val lang = prefs.getAppLanguageCode()
            show.localizedName(lang.ifBlank { LanguageSupport.systemLanguageCode() })
        }
        unavailable?.let { show -> SearchUnavailableNotice(show) }
        if (count > 0) HiddenResultsNotice(count, onDismiss = remember { { dismissed.value = true } })
    }
}
