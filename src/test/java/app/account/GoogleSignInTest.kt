package app.account

import app.home.AppScreenTest
import com.synerel.bombom.GartaniaApplication
import com.synerel.bombom.MainActivity
import com.synerel.bombom.R
import okhttp3.OkHttpClient
import okhttp3.Request
import android.content.Context
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowServiceManager
import stubs.google.GoogleSignInStandIn

/** Google sign-in from the parent settings' Sign in: Credential Manager's sheet (the stand-in), then `api/auth/google`. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GoogleSignInTest : AppScreenTest() {
    /**
     * Robolectric serves a platform credential service that never answers; without one (as before Android 14) Credential
     * Manager takes the provider the manifest names, Google's (the stand-in).
     */
    @Before fun noPlatformCredentialService() = ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)

    /**
     * Clearing both the accounts and the dismiss flag keeps a later test from inheriting this
     * test's picker setup.
     */
    @After fun noAccounts() {
        GoogleSignInStandIn.accounts.clear()
        GoogleSignInStandIn.dismiss = false
    }

    @Test fun aCancelledSheetShowsNothingThenThePickedAccountSignsIn() {
        GoogleSignInStandIn.accounts += GoogleSignInStandIn.Account("dora@example.com", "Dora Finch")
        val (app, home) = signIn()
        val google = home.getString(R.string.continue_with_google)
        // The parent closes the sheet: no message, the button is back, nobody is signed in and the stand-in has no call.
        GoogleSignInStandIn.dismiss = true
        click(home, google)
        val cancelled = waitFor { google in it }
        val logIn = home.getString(R.string.log_in_with_email)
        // The texts from the e-mail log-in button up to the YouTube line must be exactly log in,
        // the G mark and the Google button, so no error text appeared in between.
        assertEquals(listOf(logIn, "G", google), cancelled.dropWhile { it != logIn }.takeWhile { it != home.getString(R.string.youtube_sign_in_also) })
        assertEquals(null, app.state.accessToken)
        // Clearing dismiss before the second tap lets the picker return the one account added
        // above.
        GoogleSignInStandIn.dismiss = false
        click(home, google)
        val texts = waitFor { home.getString(R.string.sign_out) in it }
        assertTrue(texts.toString(), "dora@example.com" in texts)
        assertEquals("dora@example.com", app.state.accountEmail)
        // The app's token is the Google account's at the stand-in, which made the user from the ID token.
        val me = call(Request.Builder().header("Authorization", "Bearer ${app.state.accessToken}"), "api/me")
        assertTrue(me, "\"email\":\"dora@example.com\"" in me)
    }

    /** Home, the parent area past a PIN created for the test, then the parent settings' Sign in. */
    private fun signIn(): Pair<GartaniaApplication, MainActivity> = parentSettings().also { (_, home) ->
        click(home, home.getString(R.string.sign_in))
        // Blocks until the e-mail log-in option is on screen, so callers start on a rendered
        // sign-in screen.
        waitFor { home.getString(R.string.log_in_with_email) in it }
    }

    /**
     * Appends path to the gartania.baseUrl property, which therefore must end in a slash, and
     * reads the body inside use so the response is closed.
     */
    private fun call(request: Request.Builder, path: String): String =
        OkHttpClient().newCall(request.url(System.getProperty("gartania.baseUrl") + path).build()).execute().use { it.body!!.string() }
}
