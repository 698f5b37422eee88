package app.account

import android.content.Context
import app.home.AppScreenTest
import com.synerel.bombom.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowServiceManager
import stubs.google.GoogleSignInStandIn

/** The signed-in account's own password (AccountLinkCoroutine) and the paywall's restore (UserActionCoroutine kind 2). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PasswordAndRestoreTest : AppScreenTest() {
    @Test fun aGoogleAccountSetsItsPassword() {
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        GoogleSignInStandIn.accounts += GoogleSignInStandIn.Account("erin@example.com", "Erin Vale")
        try {
            val (app, home) = parentSettings()
            click(home, home.getString(R.string.sign_in))
            waitFor { home.getString(R.string.continue_with_google) in it }
            click(home, home.getString(R.string.continue_with_google))
            waitFor { home.getString(R.string.sign_out) in it }
            // The Google-issued token is kept, because a different token afterwards is the sign
            // that the update took effect.
            val googleToken = app.state.accessToken
            val newPassword = home.getString(R.string.new_password); val confirm = home.getString(R.string.confirm_new_password)
            // A confirmation that differs is refused with the backend's reason, and the account keeps no password.
            enter(newPassword, "otter123")
            enter(confirm, "otter124")
            click(home, home.getString(R.string.update_password))
            assertTrue("passwords_differ" in waitFor { "passwords_differ" in it })
            enter(confirm, "otter123")
            // The display name is sent with the password update, and the api/me check below reads
            // it back.
            enter(home.getString(R.string.display_name), "Erin V.")
            click(home, home.getString(R.string.update_password))
            waitFor { app.state.accessToken != googleToken }
            // The session is the new token pair the stand-in issued, and the password now logs the account in.
            assertTrue(app.state.accessToken != googleToken)
            assertTrue(call(Request.Builder().header("Authorization", "Bearer ${app.state.accessToken}"), "api/me").contains("\"displayName\":\"Erin V.\""))
            // Logging in by e-mail with the new password proves that the backend stored it.
            val login = call(Request.Builder().post("""{"email":"erin@example.com","password":"otter123"}""".toRequestBody("application/json".toMediaType())), "api/auth/email/login")
            assertTrue(login, "accessToken" in login)
        } finally {
            GoogleSignInStandIn.accounts.clear()
        }
    }

    @Test fun restoreFindsNothingToRestoreAndThePlanStaysFree() {
        val (app, home) = parentSettings()
        click(home, home.getString(R.string.paywall_see_plan))
        val restore = home.getString(R.string.paywall_restore)
        waitFor { restore in it }
        click(home, restore)
        // Selnodex finds no purchase: the paywall stays, says so, and nothing is confirmed with the backend.
        val nothing = home.getString(R.string.paywall_nothing_to_restore)
        val texts = waitFor { nothing in it }
        assertTrue(texts.toString(), restore in texts && home.getString(R.string.paywall_headline) in texts)
        idle(3_000)
        assertEquals(emptyList<String>(), standIn.stub.eventNames().filter { it == "purchase_restored" })
        val entitlement = standInGet("api/me/entitlement?installId=${app.state.installId}")
        // A level of free shows that the backend was never told of a purchase.
        assertTrue(entitlement, "\"level\":\"free\"" in entitlement)
    }

    /**
     * Joins path onto the gartania.baseUrl property and returns the body text, closing the
     * response through use.
     */
    private fun call(request: Request.Builder, path: String): String =
        OkHttpClient().newCall(request.url(System.getProperty("gartania.baseUrl") + path).build()).execute().use { it.body!!.string() }
}
