package app.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.data.ApiClient
import app.data.EmailLoginRequest
import app.data.EventTracker
import app.data.PrefsStore
import app.data.RemoteApiRequest
import app.theme.Palette
import app.ui.ScreenComponents
import com.synerel.bombom.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The parent's account screen ("signin" route, ComposableRouteBuilder kind 10, AuthResultEffect variant 0):
 * signed in, it shows the account's email and signs out; signed out, it logs in with email and password
 * and keeps the answer through [AccountHelper.applyAuthResponse]. [onOpenYoutubeSignIn] opens the
 * YouTube account sheet ("Also sign in to YouTube").
 */
@Composable
fun SignInScreen(api: ApiClient, prefs: PrefsStore, tracker: EventTracker, onBack: () -> Unit, onOpenYoutubeSignIn: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val account = remember { mutableStateOf(prefs.accountEmail) }
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    Column(
        Modifier.fillMaxSize().background(Palette.background).statusBarsPadding().padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        ScreenComponents.TopBarWithBack(stringResource(R.string.sign_in), onBack, null)
        Column(Modifier.padding(horizontal = 20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            val signedIn = account.value
            if (signedIn != null) {
                Text(signedIn, color = Palette.ink)
                Button(onClick = {
                    prefs.logOutAccount()
                    account.value = null
                }) { Text(stringResource(R.string.sign_out)) }
            } else {
                io.sentry.config.a_2.e(email.value) { email.value = it }
                OutlinedTextField(
                    value = password.value,
                    onValueChange = { password.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.password)) },
                    visualTransformation = PasswordVisualTransformation(),
                    singleLine = true,
                )
                error.value?.let { Text(it, color = Palette.highlight) }
                Button(
                    onClick = {
                        loading.value = true
                        error.value = null
                        scope.launch {
                            val body = api.json.encodeToString(EmailLoginRequest.serializer(), EmailLoginRequest(email.value, password.value, prefs.deviceId))
                            runCatching { withContext(Dispatchers.IO) { RemoteApiRequest(api, api.authToken).loginWithEmail(body) } }
                                .onSuccess {
                                    AccountHelper.applyAuthResponse(prefs, tracker, scope, context, null, api, it, "email")
                                    account.value = prefs.accountEmail
                                }
                                .onFailure { error.value = it.message }
                            loading.value = false
                        }
                    },
                    enabled = !loading.value && email.value.isNotBlank() && password.value.isNotBlank(),
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(stringResource(R.string.log_in)) }
            }
            TextButton(onClick = onOpenYoutubeSignIn) { Text(stringResource(R.string.youtube_sign_in_also)) }
        }
    }
}
