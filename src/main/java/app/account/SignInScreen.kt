/*
 * Renders the account flow as one screen whose body switches on step, an AuthScreen held in
 * remembered state. The form fields, the busy flag, the error and notice texts and the pending
 * address all live here. They are passed by reference into the action classes, which write back
 * into them, while the screen only reads them to draw. goTo and submit bundle the long argument
 * lists of AuthStateAction and AuthLoadingAction. account mirrors prefs.accountEmail so the
 * Options step can tell a signed-in parent from a signed-out one.
 */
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.cast2.confirmEmailButtonContent
import app.cast2.googleSignInButtonContent
import app.cast2.resendEmailButtonContent
import app.cast2.resetPasswordButtonContent
import app.cast2.savePasswordButtonContent
import app.data.ApiClient
import app.data.EventTracker
import app.data.PrefsStore
import app.theme.Palette
import app.ui.ScreenComponents
import app.ui2.TextFieldRow
import com.synerel.bombom.R
import kotlinx.coroutines.launch

/**
 * The parent's account screen ("signin" route, ComposableRouteBuilder kind 10, AuthResultEffect variant 0), the
 * auth flow's steps (AuthScreen): Options offers sign-up and log-in with e-mail, or, signed in, shows the account's
 * address and signs out (AuthLaunchAction variant 0) or sets the account's password (AccountLinkCoroutine, `api/me/password`); SignUp and LogIn send their form (AuthLoadingAction, which runs
 * SubmitAccountJob); a sign-up goes on to CheckEmail, where the e-mailed code and the sign-up's password sign in
 * (AuthPurchaseSignInAction variant 0, which runs emailSignIn) or a new code is sent (AuthLaunchAction variant 1);
 * Forgot sends the reset e-mail (AuthSignUpAction). AuthStateAction moves between the steps. [onOpenYoutubeSignIn]
 * opens the YouTube account sheet ("Also sign in to YouTube"). Options also offers Google sign-in (AuthCoroutine, CredentialFlow).
 */
@Composable
fun SignInScreen(api: ApiClient, prefs: PrefsStore, tracker: EventTracker, onBack: () -> Unit, onOpenYoutubeSignIn: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // remember, not rememberSaveable: the step and every typed value are lost when the activity is
    // recreated, and the flow starts again at Options.
    val step = remember { mutableStateOf(AuthScreen.Options) }
    // Read on first composition; the effect below and the Google callback refresh it.
    val account = remember { mutableStateOf(prefs.accountEmail) }
    val email = remember { mutableStateOf("") }
    // Shared by SignUp, LogIn and CheckEmail, so the password typed at sign-up is still here when
    // the code is confirmed.
    val password = remember { mutableStateOf("") }
    val displayName = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    // The submit buttons of every step are disabled while this is true.
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val pendingEmail = remember { mutableStateOf<String?>(null) }
    val successMessage = remember { mutableStateOf<String?>(null) }
    // Notice text for Options, SignUp and LogIn; the Forgot and CheckEmail steps show
    // successMessage instead.
    val info = remember { mutableStateOf<String?>(null) }
    // Handed to the Google AuthCoroutine as its done state; it starts null rather than false.
    val googleDone = remember { mutableStateOf<Boolean?>(null) }
    // The signed-in account's own password (AccountLinkCoroutine): the password, its confirmation and a display name.
    val newPassword = remember { mutableStateOf<String?>("") }
    val confirmPassword = remember { mutableStateOf<String?>("") }
    val newName = remember { mutableStateOf<String?>("") }
    // Each step the flow takes (a sign-up, a verified code, a log-in, a sign-out) shows the session as it stands.
    LaunchedEffect(step.value) { account.value = prefs.accountEmail }
    // AuthStateAction's variants: 0 SignUp, 1 LogIn, 2 Forgot, 3 Options.
    val goTo = { variant: Int -> AuthStateAction(step, error, pendingEmail, successMessage, code, info, variant).invoke(); Unit }
    // signUp picks which form AuthLoadingAction sends, true from SignUp and false from LogIn; its
    // callback lambda goes back to Options.
    val submit = { signUp: Boolean ->
        AuthLoadingAction(scope, loading, error, signUp, api, prefs, email, password, displayName, { goTo(3) }, tracker, context,
            account, step, pendingEmail, successMessage, code, info).invoke()
        Unit
    }
    Column(
        Modifier.fillMaxSize().background(Palette.background).statusBarsPadding().padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The back arrow calls onBack directly; it does not step back within the flow.
        ScreenComponents.TopBarWithBack(stringResource(R.string.sign_in), onBack, null)
        Column(Modifier.padding(horizontal = 20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            val signedIn = account.value
            when (step.value) {
                // A null email means signed out: Options then offers sign-up, log-in and Google
                // instead of the account's form.
                AuthScreen.Options -> if (signedIn != null) {
                    Text(signedIn, color = Palette.ink)
                    // This AuthLaunchAction takes prefs and the flow's states; the one on
                    // CheckEmail takes the scope and api instead.
                    Button(onClick = {
                        AuthLaunchAction(prefs, account, step, error, pendingEmail, successMessage, code, info).invoke()
                    }) { Text(stringResource(R.string.sign_out)) }
                    // An account without a password (a Google one) sets one; the answer's token pair is the session's.
                    AccountField(newPassword, R.string.new_password, true)
                    AccountField(confirmPassword, R.string.confirm_new_password, true)
                    AccountField(newName, R.string.display_name, false)
                    Messages(error, info)
                    // Trace: a tap sets loading true and clears error. AccountLinkCoroutine
                    // receives loading as its doneState, so its final doneState = false re-enables
                    // this button after success or failure. info fills the statusState slot and
                    // error the error slot.
                    Button(
                        onClick = {
                            loading.value = true
                            error.value = null
                            scope.launch {
                                AccountLinkCoroutine(api, prefs, tracker, newPassword, confirmPassword, newName, info, error, loading, {
                                    // On success only, the three fields are emptied, so the button
                                    // disables again until a new password is typed.
                                    listOf(newPassword, confirmPassword, newName).forEach { it.value = "" }
                                }, scope, context).run()
                            }
                        },
                        enabled = !loading.value && !newPassword.value.isNullOrEmpty(),
                        modifier = Modifier.fillMaxWidth(),
                        content = savePasswordButtonContent(loading),
                    )
                } else {
                    Button(onClick = { goTo(0) }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.sign_up_with_email)) }
                    Button(onClick = { goTo(1) }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.log_in_with_email)) }
                    // Google sign-in, as the account DeferredAction's stage 0 starts it: busy, the last message cleared, then
                    // AuthCoroutine's Google kind (Credential Manager, then `api/auth/google`); a cancelled sheet shows nothing.
                    Button(
                        onClick = {
                            loading.value = true
                            error.value = null
                            scope.launch {
                                // The last argument re-reads prefs.accountEmail into account; once
                                // that is non-null, this step draws the signed-in branch.
                                AuthCoroutine(1, context, api, prefs, tracker, scope, loading, googleDone, error, { account.value = prefs.accountEmail }).run()
                            }
                        },
                        enabled = !loading.value,
                        modifier = Modifier.fillMaxWidth(),
                        content = googleSignInButtonContent(loading),
                    )
                    Messages(error, info)
                }
                AuthScreen.SignUp -> {
                    io.sentry.config.a_2.e(email.value) { email.value = it }
                    OutlinedTextField(
                        value = displayName.value,
                        onValueChange = { displayName.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(stringResource(R.string.display_name)) },
                        singleLine = true,
                    )
                    // The button below needs eight characters and a non-blank email; the display
                    // name may stay empty.
                    PasswordField(password, R.string.password_min_length_hint)
                    Messages(error, info)
                    // The password's minimum, as its label says.
                    Button(
                        onClick = { submit(true) },
                        enabled = !loading.value && email.value.isNotBlank() && password.value.length >= 8,
                        modifier = Modifier.fillMaxWidth(),
                    ) { AuthSheetContent(loading, true)() }
                    TextButton(onClick = { goTo(3) }) { Text(stringResource(R.string.cancel)) }
                }
                AuthScreen.LogIn -> {
                    io.sentry.config.a_2.e(email.value) { email.value = it }
                    PasswordField(password, R.string.password)
                    Messages(error, info)
                    // LogIn asks only that email and password are non-blank; the length rule is
                    // SignUp's alone.
                    Button(
                        onClick = { submit(false) },
                        enabled = !loading.value && email.value.isNotBlank() && password.value.isNotBlank(),
                        modifier = Modifier.fillMaxWidth(),
                    ) { AuthSheetContent(loading, false)() }
                    // email is not among AuthStateAction's states, so the address typed here
                    // carries over to Forgot.
                    TextButton(onClick = { goTo(2) }) { Text(stringResource(R.string.forgot_password)) }
                    TextButton(onClick = { goTo(3) }) { Text(stringResource(R.string.cancel)) }
                }
                AuthScreen.Forgot -> {
                    io.sentry.config.a_2.e(email.value) { email.value = it }
                    Messages(error, successMessage)
                    // The result shows in successMessage, which this step lists under the error in
                    // place of info.
                    Button(
                        onClick = { AuthSignUpAction(scope, loading, error, api, email, context, successMessage, 1).invoke() },
                        enabled = !loading.value && email.value.isNotBlank(),
                        modifier = Modifier.fillMaxWidth(),
                        content = resetPasswordButtonContent(loading),
                    )
                    TextButton(onClick = { goTo(3) }) { Text(stringResource(R.string.cancel)) }
                }
                AuthScreen.CheckEmail -> {
                    // pendingEmail is the address the code was sent to; null or empty shows
                    // nothing.
                    pendingEmail.value?.takeIf { it.isNotEmpty() }?.let { Text(it, color = Palette.ink) }
                    TextFieldRow(code.value) { code.value = it }
                    Messages(error, successMessage)
                    // Signs in with the typed code and the password still held from the SignUp
                    // form, since this screen keeps one password state across steps.
                    Button(
                        onClick = {
                            AuthPurchaseSignInAction(scope, loading, error, api, prefs, code, password, tracker, context, account, step,
                                pendingEmail, code, info).invoke()
                        },
                        enabled = !loading.value && code.value.isNotBlank(),
                        modifier = Modifier.fillMaxWidth(),
                        content = confirmEmailButtonContent(loading),
                    )
                    // Resends to pendingEmail, not to whatever the email field now holds.
                    TextButton(
                        onClick = { AuthLaunchAction(scope, loading, error, api, pendingEmail, context, successMessage, code).invoke() },
                        enabled = !loading.value,
                        content = resendEmailButtonContent(loading),
                    )
                    TextButton(onClick = { goTo(3) }) { Text(stringResource(R.string.cancel)) }
                }
            }
            // Outside the when, so the YouTube link shows under every step.
            TextButton(onClick = onOpenYoutubeSignIn) { Text(stringResource(R.string.youtube_sign_in_also)) }
        }
    }
}

/** A password field labelled [label]. */
@Composable
private fun PasswordField(password: MutableState<String>, label: Int) {
    OutlinedTextField(
        value = password.value,
        onValueChange = { password.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(stringResource(label)) },
        visualTransformation = PasswordVisualTransformation(),
        singleLine = true,
    )
}

/** A field of the signed-in account's password form labelled [label], hidden when [secret]. */
@Composable
private fun AccountField(state: MutableState<String?>, label: Int, secret: Boolean) {
    // A null state shows as an empty field; typing always stores a non-null string.
    OutlinedTextField(
        value = state.value.orEmpty(),
        onValueChange = { state.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(stringResource(label)) },
        visualTransformation = if (secret) PasswordVisualTransformation() else androidx.compose.ui.text.input.VisualTransformation.None,
        singleLine = true,
    )
}

/** The step's error, then its notice, each when it holds one. */
@Composable
private fun Messages(error: MutableState<String?>, notice: MutableState<String?>) {
    // Empty strings count as no message, so setting "" hides a line just as null does; the error
    // takes the highlight colour.
    error.value?.takeIf { it.isNotEmpty() }?.let { Text(it, color = Palette.highlight) }
    notice.value?.takeIf { it.isNotEmpty() }?.let { Text(it, color = Palette.ink) }
}
