package app.account

import app.home.AppScreenTest
import com.synerel.bombom.GartaniaApplication
import com.synerel.bombom.MainActivity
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

/** The parent's e-mail account, from the parent settings' Sign in: sign-up and its e-mailed code, log-in, sign-out. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ParentAccountTest : AppScreenTest() {
    @Test fun signUpThenTheEmailedCodeVerifiesTheAccount() {
        val (app, home) = signIn()
        click(home, home.getString(R.string.sign_up_with_email))
        enter(home.getString(R.string.email), "anna@example.com")
        enter(home.getString(R.string.password_min_length_hint), "bluebird42")
        click(home, home.getString(R.string.create_account))
        val codeLabel = home.getString(R.string.email_code_label)
        waitFor { codeLabel in it }
        val code = standIn.stub.lastCode("anna@example.com")!!
        // A code that is not the e-mailed one is refused with the backend's reason, and the address stays unverified.
        enter(codeLabel, code.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        click(home, home.getString(R.string.confirm_email_action))
        // waitFor returns the screen texts once the backend's reason appears, and the assertion
        // re-checks that same snapshot.
        assertTrue("wrong_code" in waitFor { "wrong_code" in it })
        assertEquals(false, standIn.stub.emailVerified("anna@example.com"))
        enter(codeLabel, code)
        click(home, home.getString(R.string.confirm_email_action))
        val texts = waitFor { home.getString(R.string.sign_out) in it }
        // Seeing the address while the code field is gone shows the flow has left the code form,
        // not merely added text to it.
        assertTrue(texts.toString(), "anna@example.com" in texts && codeLabel !in texts)
        assertEquals(true, standIn.stub.emailVerified("anna@example.com"))
        assertEquals("anna@example.com", app.state.accountEmail)
    }

    @Test fun logInWithAWrongThenTheRightPasswordAndSignOut() {
        // Creating the account straight at the backend means the test begins at log-in.
        standInPost("api/auth/email/signup", """{"email":"ben@example.com","password":"kestrel77"}""")
        val (app, home) = signIn()
        click(home, home.getString(R.string.log_in_with_email))
        enter(home.getString(R.string.email), "ben@example.com")
        // This password differs from the signup one in only its last character.
        enter(home.getString(R.string.password), "kestrel78")
        click(home, home.getString(R.string.log_in))
        assertTrue("invalid_credentials" in waitFor { "invalid_credentials" in it })
        assertEquals(null, app.state.accessToken)
        enter(home.getString(R.string.password), "kestrel77")
        click(home, home.getString(R.string.log_in))
        val texts = waitFor { home.getString(R.string.sign_out) in it }
        assertTrue(texts.toString(), "ben@example.com" in texts)
        // The token the app keeps is the account's at the stand-in.
        assertTrue("\"email\":\"ben@example.com\"" in standInGet("api/me", app.state.accessToken!!))
        // Signing out must clear both the token and the stored e-mail, which the asserts below
        // check.
        click(home, home.getString(R.string.sign_out))
        val out = waitFor { home.getString(R.string.log_in_with_email) in it }
        assertTrue(out.toString(), "ben@example.com" !in out)
        assertEquals(null, app.state.accessToken)
        assertEquals(null, app.state.accountEmail)
    }

    @Test fun thePaywallsPurchaseWaitsForASignedInParent() {
        standInPost("api/auth/email/signup", """{"email":"cleo@example.com","password":"heron1234"}""")
        val (app, home) = signIn()
        // The back arrow leaves Sign in for the parent settings, where the paywall link is.
        click(home, "←")
        click(home, home.getString(R.string.paywall_see_plan))
        val monthly = home.getString(R.string.subscription_plan_monthly)
        waitFor { monthly in it }
        click(home, monthly)
        // Start is tapped while no one is signed in, which is the case under test.
        click(home, home.getString(R.string.start))
        // Signed out, Start opens the sign-in first; signed in, the parent goes back to the paywall.
        val prompt = waitFor { home.getString(R.string.log_in_with_email) in it }
        assertTrue(prompt.toString(), home.getString(R.string.log_in_with_email) in prompt)
        click(home, home.getString(R.string.log_in_with_email))
        enter(home.getString(R.string.email), "cleo@example.com")
        enter(home.getString(R.string.password), "heron1234")
        click(home, home.getString(R.string.log_in))
        waitFor { home.getString(R.string.sign_out) in it }
        // After the log-in the arrow returns to the paywall, and the plan is picked again before
        // Start.
        click(home, "←")
        waitFor { monthly in it }
        click(home, monthly)
        click(home, home.getString(R.string.start))
        // Selnodex answers unpaid: the purchase fails and the plan stays free.
        val failed = home.getString(R.string.paywall_purchase_failed)
        assertTrue(failed in waitFor { failed in it })
        val entitlement = "api/me/entitlement?installId=${app.state.installId}"
        // The entitlement body is fetched once for the failure message and once more for the check
        // itself.
        assertTrue(standInGet(entitlement, app.state.accessToken!!), "\"status\":\"active\"" !in standInGet(entitlement, app.state.accessToken!!))
        // The flag switches Selnodex to a paid answer, and finally resets it so that other tests
        // still see unpaid even if the wait below throws.
        com.selnodex.Selnodex.testPurchaseSucceeds = true
        try {
            click(home, home.getString(R.string.start))
            // The paywall closing, with the monthly plan no longer shown, marks the purchase as
            // done.
            waitFor { monthly !in it }
        } finally {
            com.selnodex.Selnodex.testPurchaseSucceeds = false
        }
        // The app's cached entitlement and the backend's record must both say active.
        assertTrue(app.state.entitlementCache.value.toString(), app.state.entitlementCache.value?.status == "active")
        assertTrue(standInGet(entitlement, app.state.accessToken!!), "\"status\":\"active\"" in standInGet(entitlement, app.state.accessToken!!))
    }

    /** Home, the parent area past a PIN created for the test, then the parent settings' Sign in. */
    private fun signIn(): Pair<GartaniaApplication, MainActivity> = parentSettings().also { (_, home) ->
        click(home, home.getString(R.string.sign_in))
        // Blocks until the e-mail log-in option is on screen, so each test starts on the rendered
        // sign-in screen.
        waitFor { home.getString(R.string.log_in_with_email) in it }
    }

    /**
     * Sends a GET with the given bearer token and returns the body as text.
     */
    private fun standInGet(path: String, token: String): String = call(Request.Builder().header("Authorization", "Bearer $token"), path)

    /**
     * Posts JSON with no Authorization header, which the signup calls above rely on.
     */
    private fun standInPost(path: String, json: String): String = call(Request.Builder().post(json.toRequestBody("application/json".toMediaType())), path)

    /**
     * Joins path onto the gartania.baseUrl property, which must end in a slash, and closes the
     * response through use.
     */
    private fun call(request: Request.Builder, path: String): String =
        OkHttpClient().newCall(request.url(System.getProperty("gartania.baseUrl") + path).build()).execute().use { it.body!!.string() }
}
