package app.account

import android.content.Context
import androidx.compose.runtime.MutableState
import app.data.ApiClient
import app.data.AppSettings
import app.data.AuthTokenResponse
import app.data.EventTracker
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

object AccountHelper {
    /** The device's region (ISO 3166 country of the default locale), or null when it names none. */
    fun countryCode(): String? = Locale.getDefault().country.takeIf { it.isNotBlank() }

    /**
     * Applies an auth answer (sign-in, sign-up, verified email, reset password): keeps the token
     * pair the way ApiClient's token refresh does, and the account's email and id that
     * PrefsStore.logOutAccount clears again, then records the sign-in with its provider.
     * statusState and continueStreaming are the caller's own: it sets its screen state and goes on
     * itself once this returns.
     */
    @JvmStatic
    fun applyAuthResponse(
        repository: AppSettings,
        analytics: EventTracker,
        scope: CoroutineScope,
        context: Context,
        statusState: MutableState<*>? = null,
        api: ApiClient,
        response: AuthTokenResponse,
        authProvider: String? = null,
        continueStreaming: Boolean = false,
    ) {
        repository.prefs.edit()
            .putString("access_token", response.accessToken)
            .putString("refresh_token", response.refreshToken)
            .putString("account_email", response.user.email)
            .putString("account_user_id", response.user.id)
            .apply()
        analytics.track("account_signed_in", mapOf("provider" to authProvider))
    }
}
