/*
 * Each test launches MainActivity in Robolectric with the choreographer paused, against the
 * class-wide StandInBackend. It reads the screen by finding the first RootForTest in a window's
 * view tree and walking that root's unmerged semantics, gathering both Text and EditableText. The
 * first test reads only the activity window after a fixed two simulated seconds. The link tests
 * poll every window through windowTexts, because the sheet or dialog they expect lives in a window
 * of its own and may need several looper passes. The verify-email test first signs up over HTTP,
 * so that the stub holds a code to put in the link.
 */
package com.synerel.bombom

import android.graphics.Bitmap
import android.content.Intent
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.home.resumeComposeDispatch
import backend.StandInBackend
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * The start (README): boots MainActivity against the backend stand-in, prints the text on screen, saves a PNG of it
 * to target/start-screen.png, and checks that a fresh install shows onboarding's first screen (its age field and the
 * Start button) and that the app counts itself active. The dev-info link opens the developer-info sheet over it; an
 * e-mailed verify-email link verifies the account through the account-link dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityStartTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandInBackend()
    }

    @Before fun resumeCompose() = resumeComposeDispatch()

    // A tall screen, so that the PNG holds the whole first screen down to its Start button.
    @Config(qualifiers = "w360dp-h1000dp")
    @Test fun freshInstallStartsInOnboarding() {
        // Frames wait for the clock to move: the onboarding language lure pulses without end, and an unpaused
        // choreographer would run its frames while the looper idles, never returning.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // idleFor runs whatever falls due over two simulated seconds, which includes the paused
        // choreographer's frames that compose and lay out the first screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        // If no Compose root is found, findCompose gives null and this cast throws, ending the
        // test here.
        collect((findCompose(root) as RootForTest).semanticsOwner.unmergedRootSemanticsNode, texts)
        println("Screen text:\n" + texts.joinToString("\n"))
        // The bitmap takes the decor view's laid-out size, so the tall qualifier decides how much
        // of the screen the PNG holds.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The relative path resolves against the test run's working directory. The target folder
        // must already exist, or the stream fails to open. Quality 100 has no effect on the
        // lossless PNG format.
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to target/start-screen.png")
        // Drawn, not only composed: the screen's middle row holds more than the background's colour.
        assertTrue((0 until bitmap.width).any { bitmap.getPixel(it, bitmap.height / 2) != bitmap.getPixel(0, bitmap.height / 2) })
        // contains needs an exact entry, so the resource string must be one node's whole text.
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.onboarding_age_title)))
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.start)))
        // The app tracks its foreground state from the activity callbacks (AppForegroundTracker).
        assertEquals("active", app.actions.StartupTracker.launchState.state)
    }

    @Test fun devInfoLinkOpensDeveloperSheet() {
        ShadowChoreographer.setPaused(true)
        // The deep link arrives as the launching intent. The activity itself is not kept, because
        // only the windows are read.
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("bombom://dev-info"))).setup()
        // it is the whole list here, so the poll stops only once an entry is exactly "Refresh",
        // the same condition the assert checks.
        val texts = windowTexts { it.contains("Refresh") }
        assertTrue(texts.toString(), texts.contains("Refresh"))
    }

    @Test fun verifyEmailLinkVerifiesTheAccount() {
        ShadowChoreographer.setPaused(true)
        val email = "parent@example.com"
        val signUp = """{"email":"$email","password":"long-enough"}""".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(System.getProperty("gartania.baseUrl") + "api/auth/email/signup").post(signUp).build())
            .execute().close()
        // If lastCode gives null, string concatenation puts the text "null" into the link as its
        // token.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("gartania://verify-email?token=" + standIn.stub.lastCode(email)))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val verified = activity.getString(R.string.email_verified)
        val texts = windowTexts { it.contains(verified) }
        assertTrue(texts.toString(), texts.contains(verified))
    }

    /**
     * The texts of every window once [done] holds of them or 10 s have passed. A dialog or sheet is a window of its own
     * beside the activity's, which Robolectric leaves unmeasured: it is laid out here at the activity's size.
     */
    private fun windowTexts(done: (List<String>) -> Boolean): List<String> {
        // This is a wall-clock deadline of 30 000 ms. The check comes after each pass, so the
        // texts of at least one pass are always returned.
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            val windows = WindowManagerGlobal.getInstance().windowViews
            // Index 0 is taken to be the activity's window, the first one added. Every later
            // window is forced to exactly its width and height.
            windows.drop(1).forEach {
                it.measure(View.MeasureSpec.makeMeasureSpec(windows[0].width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(windows[0].height, View.MeasureSpec.EXACTLY))
                it.layout(0, 0, windows[0].width, windows[0].height)
            }
            // The second idle lets the newly laid-out windows compose before their semantics are
            // read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            val texts = mutableListOf<String>()
            // Windows without a Compose root give null and are skipped here, unlike in the first
            // test's cast.
            windows.mapNotNull { findCompose(it) as RootForTest? }.forEach { collect(it.semanticsOwner.unmergedRootSemanticsNode, texts) }
            if (done(texts) || System.currentTimeMillis() > deadline) return texts
            Thread.sleep(50)
        }
    }

    /**
     * The search is depth-first and returns the first RootForTest found; any later Compose root in
     * the same window is never read.
     */
    private fun findCompose(view: View): View? = if (view is RootForTest) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findCompose(g.getChildAt(it)) } }

    private fun collect(node: SemanticsNode, into: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { into += it.text }
        // EditableText holds what a text field contains, which its Text entries leave out.
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { into += it.text }
        node.children.forEach { collect(it, into) }
    }
}
