package app.billing

import app.home.AppScreenTest
import com.synerel.bombom.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The paywall's restore, AuthFlowAction's billing job (UserActionCoroutine kind 2), against Selnodex's unpaid answer. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RestorePurchasesTest : AppScreenTest() {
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
        assertTrue(standIn.stub.eventNames().toString(), "purchase_restored" !in standIn.stub.eventNames())
        val entitlement = standInGet("api/me/entitlement?installId=${app.state.installId}")
        assertTrue(entitlement, "\"level\":\"free\"" in entitlement)
    }
}
