// App code that the obfuscator left under the library name io.sentry.config.a_2: the members its callers use.
package io.sentry.config

import androidx.compose.foundation.layout.fillMaxWidth

object a_2 {

    /** The plan gate before a limit is read: limits come from [entitlement] only when one is loaded. */
    @JvmStatic
    fun f0(entitlement: Any?): Boolean = entitlement != null

    /**
     * Moves the auth flow to [screen] and resets the step's messages and inputs (SubmitAccountJob calls
     * it showEmailAuthStep and sets the pending address after it): the error, the pending address, the
     * success message, the code typed and the info message. Its callers hand it the states of their own
     * forms (the e-mailed code's sign-in, emailSignIn, its code and password among them), so each one
     * is emptied by what it holds: a text becomes "", anything else null.
     */
    @JvmStatic
    fun s(
        step: androidx.compose.runtime.MutableState<*>,
        error: androidx.compose.runtime.MutableState<*>,
        pendingEmail: androidx.compose.runtime.MutableState<*>,
        successMessage: androidx.compose.runtime.MutableState<*>,
        otp: androidx.compose.runtime.MutableState<*>,
        infoMessage: androidx.compose.runtime.MutableState<*>,
        screen: app.account.AuthScreen,
    ) {
        // A star-projected MutableState can be read but not written, so each state is cast to
        // MutableState<Any?> before the new screen is stored.
        @Suppress("UNCHECKED_CAST")
        (step as androidx.compose.runtime.MutableState<Any?>).value = screen
        // Each state is emptied by what it holds now. An error holding "wrong_code" becomes "",
        // while a state holding null or a non-text value becomes null, so a text state that
        // currently holds null stays null.
        for (state in listOf(error, pendingEmail, successMessage, otp, infoMessage)) {
            @Suppress("UNCHECKED_CAST")
            (state as androidx.compose.runtime.MutableState<Any?>).value = if (state.value is String) "" else null
        }
    }

    /**
     * A blocked item's key (the blocked list's item key, and what its pending unblocks hold): the
     * channel's key for a channel block, else the video's id, as OnboardingTask's unblock reads it.
     */
    @JvmStatic
    fun c(item: app.data.BlockedVideoItem): String =
        (if (item.scope == "channel") item.channelKey else item.videoId).orEmpty()

    /**
     * The blocked list's row, in the lowered form its callers (ItemLambda kind 1, MixedActionHandler
     * kind 2) call it: the item, whether its unblock is pending, the unblock tap and the formatted
     * block time, shown by [app.ui2.BlockedVideoRow].
     */
    @JvmStatic
    fun a(
        item: app.data.BlockedVideoItem,
        pending: Boolean,
        onUnblock: () -> Any?,
        blockedAt: String,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        // A @Composable lambda is invoked with the composer and the changed flags, so it is built
        // here and then called through that two-argument shape below.
        val content: @androidx.compose.runtime.Composable () -> Unit = {
            app.ui2.BlockedVideoRow(item, pending, { onUnblock() }, blockedAt)
        }
        // The caller's composer and changed value are passed on as given, and the unchecked cast
        // holds only for that two-argument shape.
        @Suppress("UNCHECKED_CAST")
        (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed)
    }

    /**
     * The auth forms' e-mail field: a single-line text field of [text], labelled Email, that hands each edit to [onChange] (AuthScreenEffect kind 0,
     * its restart lambda, calls it with those two).
     */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun e(text: String, onChange: (String) -> Unit) {
        // The field is controlled: it shows only [text], so an edit appears once onChange's owner
        // feeds the new value back in. The Email keyboard type and the single line suit an
        // address.
        androidx.compose.material3.OutlinedTextField(
            value = text,
            onValueChange = onChange,
            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
            label = { androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(com.synerel.bombom.R.string.email)) },
            keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(keyboardType = androidx.compose.ui.text.input.KeyboardType.Email),
            singleLine = true,
        )
    }

    /**
     * The blocked list screen ([app.ui2.BlockedVideosScreen]) in the lowered form its callers
     * (ComposableRouteBuilder kind 4, ComposeAction3 kind 0) call it: api, prefs, tracker and the back
     * callback, then the composer.
     */
    @JvmStatic
    fun b(
        api: app.data.ApiClient,
        prefs: app.data.PrefsStore,
        tracker: app.data.EventTracker,
        onBack: () -> Any?,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        // This follows the same pattern as a, and the wrapper drops onBack's result, so a callback
        // returning any value fits the screen's parameter.
        val content: @androidx.compose.runtime.Composable () -> Unit = {
            app.ui2.BlockedVideosScreen(api, prefs, tracker, { onBack() })
        }
        @Suppress("UNCHECKED_CAST")
        (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed)
    }

    /**
     * The parent's sign-in screen ([app.account.SignInScreen]) in the lowered form its callers
     * (ComposableRouteBuilder kind 10, AuthResultEffect variant 0) call it: api, prefs, tracker, the back
     * callback and the one that opens the YouTube account sheet, then the composer.
     */
    @JvmStatic
    fun l(
        api: app.data.ApiClient,
        prefs: app.data.PrefsStore,
        tracker: app.data.EventTracker,
        onBack: () -> Any?,
        onOpenYoutubeSignIn: () -> Any?,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        // Both callbacks are wrapped the same way and their results are dropped, while the
        // arguments reach SignInScreen in the order they were received.
        val content: @androidx.compose.runtime.Composable () -> Unit = {
            app.account.SignInScreen(api, prefs, tracker, { onBack() }, { onOpenYoutubeSignIn() })
        }
        // As in a and b, the composer and changed value go straight through to the lambda.
        @Suppress("UNCHECKED_CAST")
        (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed)
    }
}
