/*
 * Checks two start-up update paths and the support feedback form, all driven through Compose
 * semantics nodes. The update tests publish a release before the app starts and read its check's
 * result from the rendered texts, the activity Robolectric records as started, and the events
 * standIn's stub received. The feedback test fills the message and contact fields in on-screen
 * order, expects an invalid contact to disable Send, then fixes it and sends. It finds the stars
 * and the Send row with two private helpers: blank, which tests a whole subtree for emptiness, and
 * sendButton, which walks up from a text node to its clickable row.
 */
package app.ui2

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.home.AppScreenTest
import com.synerel.bombom.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The nudges: the update check at the app's start (`api/app-version`) shows home's update nudge for a newer version and
 * blocks the app below the minimum; the support screen's feedback form refuses a bad contact and sends a good one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NudgesTest : AppScreenTest() {
    @Test fun aNewerVersionShowsHomesUpdateNudge() {
        // Released while the app is set up: the restarted app's check finds it.
        standIn.stub.releaseAndroid(null)
        // Every window: the onboarding activity, which could not restart, shows home too, and the nudge shows once.
        val (_, home) = openHome(beforeRestart = { standIn.stub.releaseAndroid("1.0.44") })
        val texts = waitFor { home.getString(R.string.update_nudge_title) in it }
        // Both the title and the message variant for store installs must show for the nudge to
        // count.
        assertTrue(texts.toString(), home.getString(R.string.update_nudge_title) in texts && home.getString(R.string.update_nudge_message_play) in texts)
        waitFor { "update_nudge_shown" in standIn.stub.eventNames() }
        assertTrue("update_nudge_shown" in standIn.stub.eventNames())
    }

    @Test fun aVersionBelowTheMinimumBlocksTheAppWithTheUpdatePage() {
        // A newer release and a higher floor are both published before the app starts, so the
        // start-up check must find the install below the floor.
        standIn.stub.releaseAndroid("1.0.50", "1.0.45")
        // The blocking page replaces home, so the usual wait for the feed is skipped.
        val (app, home) = openHome(feedShows = false)
        only = home
        val texts = waitFor { home.getString(R.string.force_update_title) in it }
        // The absence of the home tab's label shows the update page covers the app instead of
        // sitting on top of home.
        assertTrue(texts.toString(), home.getString(R.string.force_update_title) in texts && home.getString(R.string.tab_home) !in texts)
        assertTrue(texts.toString(), app.content.videos().none { it.title in texts })
        click(home, home.getString(R.string.force_update_action))
        val opened = shadowOf(home).nextStartedActivity
        // The action opens the store listing for the app's own package as a view intent.
        assertEquals("https://play.google.com/store/apps/details?id=com.synerel.bombom", opened?.data?.toString())
        waitFor { "force_update_tapped" in standIn.stub.eventNames() }
        // containsAll proves both the showing and the tap were reported, in either order.
        assertTrue(standIn.stub.eventNames().containsAll(listOf("force_update_shown", "force_update_tapped")))
    }

    @Test fun feedbackWithABadContactIsRefusedAndAGoodOneReachesTheStandIn() {
        standIn.stub.releaseAndroid(null)
        val (_, home) = parentSettings()
        click(home, home.getString(R.string.support))
        waitFor { home.getString(R.string.feedback_contact_note) in it }
        // Five stars: the form's star icons are its clickable nodes that show nothing.
        nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsActions.SetText) == null && blank(it) }
            .last().config[SemanticsActions.OnClick].action!!()
        idle(500)
        // The first two text fields are destructured in on-screen order: the message, then the
        // contact.
        val (message, contact) = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        message.config[SemanticsActions.SetText].action!!(AnnotatedString("The genres are lovely"))
        contact.config[SemanticsActions.SetText].action!!(AnnotatedString("not-an-email"))
        // The contact is checked as it is typed, so the refusal appears without any attempt to
        // send.
        val refused = waitFor { home.getString(R.string.feedback_contact_invalid) in it }
        assertTrue(refused.toString(), home.getString(R.string.feedback_contact_invalid) in refused)
        // Send stays disabled, so a tap sends nothing.
        assertTrue(sendButton()!!.config.contains(SemanticsProperties.Disabled))
        assertTrue(standIn.stub.feedback().toString(), standIn.stub.feedback().isEmpty())
        // Nodes are re-queried because the earlier ones are snapshots taken before recomposition;
        // index 1 is the contact field again.
        nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }[1]
            .config[SemanticsActions.SetText].action!!(AnnotatedString("parent@example.com"))
        val accepted = waitFor { home.getString(R.string.feedback_contact_invalid) !in it }
        assertTrue(accepted.toString(), home.getString(R.string.feedback_contact_note) in accepted)
        val send = sendButton()!!
        // With the contact valid the Disabled property must be gone before the click is attempted.
        assertTrue(!send.config.contains(SemanticsProperties.Disabled))
        send.config[SemanticsActions.OnClick].action!!()
        val sent = waitFor { home.getString(R.string.feedback_sent) in it }
        assertTrue(sent.toString(), home.getString(R.string.feedback_sent) in sent)
        val received = standIn.stub.feedback()
        assertEquals(received.toString(), 1, received.size)
        // The received entry is the raw body sent, so it is searched for the contact, the message
        // and the rating key together.
        assertTrue(received[0], "parent@example.com" in received[0] && "The genres are lovely" in received[0] && "\"rating\":5" in received[0])
    }

    /** The form's send row: the clickable node above the last "Send feedback" text. */
    private fun sendButton(): SemanticsNode? = nodes().last { home -> textOf(home).any { it.startsWith("Send") } }
        .let { n -> generateSequence(n) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } }

    /**
     * A node counts as blank only if it and every descendant have neither text nor a content
     * description, which singles out icon-only controls.
     */
    private fun blank(node: SemanticsNode): Boolean = textOf(node).isEmpty() &&
        node.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty() && node.children.all { blank(it) }
}
