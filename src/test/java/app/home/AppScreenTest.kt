/*
 * Provides the base for whole-app screen tests. Each test starts MainActivity through Robolectric,
 * walks onboarding to home, and then finds and taps Compose nodes through their semantics rather
 * than through views. Every wait goes through idle(), which moves the paused main looper and then
 * draws every window, because Compose lays out only on draw; waitFor repeats this until a
 * predicate on the visible texts holds or 30 seconds of wall time pass. Activity controllers go
 * into started so that closeActivities can destroy them. Setting only restricts lookups to one
 * activity's window, because the onboarding activity stays open beside the restarted one.
 */
package app.home

import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.player.AdConfig
import app.player.PlaybackResume
import app.player.PlaybackResumeState
import app.player.PlayerJsBridge
import app.player.PlayerMode
import app.player.TouchAwareWebView
import backend.StandInBackend
import com.synerel.bombom.GartaniaApplication
import com.synerel.bombom.MainActivity
import com.synerel.bombom.R
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import stubs.youtube.YoutubePage

/**
 * Robolectric drops the main looper's messages and the choreographer's callbacks between tests, and Compose's main
 * dispatcher, shared by the tests, would wait for ever for the post or frame it had asked for before: it asks again,
 * and its tasks (the process-wide snapshot notifier's among them) run.
 */
fun resumeComposeDispatch() = (AndroidUiDispatcher.Main[ContinuationInterceptor] as CoroutineDispatcher).let { dispatcher ->
    listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach { ReflectionHelpers.setField(dispatcher, it, false) }
    // With both flags cleared, the dispatcher takes itself to have nothing scheduled. The empty
    // dispatch then makes it request a new post and frame, and its queued tasks run with them.
    dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
}

/** Drives the app from its start as a user would, against the backend stand-in: the screens' tests build on it. */
abstract class AppScreenTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandInBackend()
    }

    /**
     * Every activity controller a test builds, so that closeActivities can take each one down.
     */
    protected val started = mutableListOf<ActivityController<MainActivity>>()

    /** Robolectric keeps the process's state between tests: each starts as a new process would, the player closed. */
    @Before fun closePlayer() {
        // These process-wide values outlive a test. A player left open, or a saved position or
        // resume video from an earlier test, would change what the new activity shows.
        PlaybackResumeState.resumeFlow.value = PlayerMode.CLOSED
        PlaybackResume.savedPosition = null
        AdConfig.resumeVideoId = null
        app.ui2.DeepLinkHandler.devInfoState.value = false
        // This must run before any activity is built, so that the shared dispatcher has live
        // requests again for the new test's frames.
        resumeComposeDispatch()
    }

    /**
     * Closes the test's activities and lets their last frames and tasks run: Compose's main dispatcher, shared by the
     * tests, waits for a task or frame that a test's end would otherwise drop, and the next test's screen froze.
     */
    @After fun closeActivities() {
        // Each controller is closed in its own runCatching, so one that fails, such as an activity
        // already gone through the app's own recreate, does not stop the rest from closing.
        started.forEach { runCatching { it.pause().stop().destroy() } }
        // A failure in this last idle must not replace the test's own outcome.
        runCatching { idle(1000) }
    }

    /**
     * From the start: a fresh install's onboarding Start hands over, then [beforeRestart] runs and a restarted app
     * opens on home, whose feed's first title (from the stand-in's catalog) shows unless not [feedShows]; [age] is the
 * child's age chosen on onboarding's first screen, if given; the restarted app is opened with [intent], if given.
     */
    protected fun openHome(feedShows: Boolean = true, age: String? = null, intent: Intent? = null,
            beforeRestart: (GartaniaApplication) -> Unit = {}): Pair<GartaniaApplication, MainActivity> {
        // With the choreographer paused, frames come only as idle() moves the clock, so every test
        // moves time in the same steps.
        ShadowChoreographer.setPaused(true)
        val onboarding = Robolectric.buildActivity(MainActivity::class.java).also { started += it }.setup().get()
        // Gives onboarding's first screen time to compose before the age or Start is tapped.
        idle(2000)
        age?.let { click(onboarding, it) }
        // The hand-off syncs the default profile, then recreates the activity, which Robolectric's controller can't do
        // from inside the app (its failure may come within the tap's own idling): a restarted app builds a new MainActivity.
        runCatching { click(onboarding, onboarding.getString(R.string.start)) }.exceptionOrNull()?.let { if (it is AssertionError) throw it }
        val deadline = System.currentTimeMillis() + 30_000
        // The loop keeps idling while idle succeeds, giving the hand-off's sync and recreate time
        // to finish. It stops at the first idle that throws, or after 30 seconds.
        while (runCatching { idle(500) }.isSuccess && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val app = RuntimeEnvironment.getApplication() as GartaniaApplication
        // Onboarding must be complete before the restart, so the new activity opens on home.
        assertTrue(app.state.onboardingComplete)
        // Tests use this hook to change backend or app state between onboarding and home's first
        // load, for example to make the feed fail.
        beforeRestart(app)
        val home = Robolectric.buildActivity(MainActivity::class.java, intent).also { started += it }.setup().get()
        if (!feedShows) return app to home
        // waitFor returns after 30 seconds whatever the state, so this assertion fails with the
        // texts that were seen.
        val texts = waitFor { app.content.videos().isNotEmpty() && app.content.videos()[0].title in it }
        assertTrue(texts.toString(), app.content.videos()[0].title in texts)
        // The second start (README): home's text, and its PNG in target/home-screen.png.
        println("Home screen text:\n" + texts.joinToString("\n"))
        val root = home.window.decorView
        // The decor view is drawn into a bitmap of its own size. Home must be laid out by now,
        // because createBitmap throws on a zero width or height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        java.io.File("target/home-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return app to home
    }

    /**
     * Moves the clock by [ms], then draws every window as a screen's frame would: Robolectric draws none by itself, and
     * Compose lays out again (a lazy list takes its new items) only when its view draws.
     */
    protected fun idle(ms: Long) {
        // Runs every main-looper task that falls due while the clock moves forward by ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        // Windows not yet laid out are skipped, since a zero-sized bitmap can't be made. Each draw
        // goes into a throwaway bitmap.
        WindowManagerGlobal.getInstance().windowViews.filter { it.width > 0 && it.height > 0 }
            .forEach { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
    }

    /**
     * Returns the texts of the last poll whether or not done was met, so callers can assert on
     * them and show them in failure messages.
     */
    protected fun waitFor(done: (List<String>) -> Boolean): List<String> {
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            idle(500)
            val texts = nodes().flatMap { textOf(it) }
            // The deadline is in wall time, not looper time. Each round moves the looper by 500 ms
            // and then sleeps 50 ms, which also gives work on other threads time to run.
            if (done(texts) || System.currentTimeMillis() > deadline) return texts
            Thread.sleep(50)
        }
    }

    /** Invokes the OnClick of the first node that shows [text], as a tap would. */
    protected fun click(activity: Activity, text: String) =
        tap("no clickable \"$text\" on ${activity.javaClass.simpleName}") { text in textOf(it) }

    /** Invokes the OnClick of the first node described as [description] (an icon button), as a tap would. */
    protected fun clickDescribed(description: String) =
        tap("nothing described \"$description\"") { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    /** Types [text] into the first text field labelled [label], as the keyboard would. */
    protected fun enter(label: String, text: String) {
        // A field is a node that accepts SetText and has the label among its own texts or its
        // descendants' texts.
        val field = nodes().firstOrNull { n -> n.config.getOrNull(SemanticsActions.SetText) != null && nodesOf(n).any { label in textOf(it) } }
        assertTrue("no field \"$label\"", field != null)
        // The whole text is handed to the field in one SetText call.
        field!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle(500)
    }

    /** The backend stand-in's answer to a GET of [path], as text. */
    protected fun standInGet(path: String): String = OkHttpClient().newCall(Request.Builder()
        .url(System.getProperty("gartania.baseUrl") + path).build()).execute().use { it.body!!.string() }

    /** From [home], the parent area past a PIN created for the test ("1234"): the parent settings. */
    protected fun openParentSettings(home: Activity) {
        // The parent-area button is found by its content description, which is the PIN entry title
        // string.
        clickDescribed(home.getString(R.string.parent_pin_enter_title))
        waitFor { home.getString(R.string.parent_pin_create_title) in it }
        // On a first visit there is no PIN yet, so the gate asks for a new one and then for its
        // confirmation: the same digits twice.
        typePin("1234")
        typePin("1234")
        waitFor { home.getString(R.string.parent_channels_title) in it }
    }

    /** Home, read alone, then the parent settings past a PIN created for the test. */
    protected fun parentSettings(): Pair<GartaniaApplication, MainActivity> =
        openHome().also { (_, home) -> only = home; openParentSettings(home) }

    /** From the parent settings, who's watching past the PIN, with its add tile. */
    protected fun whosWatching(home: Activity) {
        // A PIN exists by now, so the gate asks for it only once.
        click(home, "👤")
        waitFor { home.getString(R.string.parent_pin_enter_subtitle) in it }
        typePin("1234")
        waitFor { home.getString(R.string.whos_watching_title) in it && home.getString(R.string.profiles_add_tile) in it }
    }

    /** A fresh install's onboarding Start on a device without a screen lock: the parent-PIN set-up it opens. */
    protected fun pinSetupFromStart(): Pair<GartaniaApplication, MainActivity> {
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication() as GartaniaApplication
        // With no screen-lock authentication available, Start leads to the app's own PIN set-up
        // instead of the hand-off that openHome follows.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        val onboarding = Robolectric.buildActivity(MainActivity::class.java).also { started += it }.setup().get()
        idle(2000)
        click(onboarding, onboarding.getString(R.string.start))
        waitFor { onboarding.getString(R.string.parent_pin_create_title) in it }
        return app to onboarding
    }

    /**
     * Matches only a page whose video id equals videoId.
     */
    protected fun waitForPage(videoId: String) = waitForPage { it == videoId }

    /** The player's embed page once it holds a video that [matches], with the bridge the app gave it. */
    protected fun waitForPage(matches: (String) -> Boolean = { true }): YoutubePage {
        var page: YoutubePage? = null
        waitFor {
            // The onboarding activity, which Robolectric could not recreate, stays open beside the restarted one.
            val players = WindowManagerGlobal.getInstance().windowViews.flatMap { viewsIn(it, TouchAwareWebView::class.java) }
            // Robolectric's WebView keeps no frame (WebView hands setFrame to its missing engine): a player whose holder is
            // laid out gets the holder's size, as the engine would give it.
            players.filter { it.width == 0 && (it.parent as View).width > 0 }.forEach {
                // mRight and mBottom are View's private bounds. Setting them to the holder's size
                // gives the player a non-zero size, with left and top left at 0.
                View::class.java.getDeclaredField("mRight").apply { isAccessible = true }.setInt(it, (it.parent as View).width)
                View::class.java.getDeclaredField("mBottom").apply { isAccessible = true }.setInt(it, (it.parent as View).height)
            }
            // A page is built from the HTML last passed to loadDataWithBaseURL, together with the
            // JavaScript interface registered under the bridge's name. A WebView that never loaded
            // data gives nothing, and pages whose video id fails matches are passed over.
            page = players.firstNotNullOfOrNull { view ->
                shadowOf(view).lastLoadDataWithBaseURL?.data?.let { YoutubePage(shadowOf(view).getJavascriptInterface("Bombom") as PlayerJsBridge, it) }
                    ?.takeIf { matches(it.videoId) }
            }
            page != null
        }
        // page is still null if 30 seconds passed without a match.
        return page ?: error("no player page")
    }

    /** Types [pin] into the gate's PIN field a digit at a time, as the keyboard would. */
    protected fun typePin(pin: String) = (1..pin.length).forEach { typed ->
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!(AnnotatedString(pin.take(typed)))
        // Each longer prefix is entered in turn, so the field sees one more digit at a time: "1",
        // "12", "123", then "1234".
        idle(100)
    }

    /** Invokes the OnClick of the first node that [matches] or of its nearest clickable ancestor; fails with [missing]. */
    protected fun tap(missing: String, matches: (SemanticsNode) -> Boolean) {
        // The click action often sits on an ancestor of the text node. From each match, in tree
        // order, the search climbs parents to the first node with OnClick.
        val target = nodes().filter(matches)
            .firstNotNullOfOrNull { n -> generateSequence(n) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } }
        assertTrue(missing, target != null)
        // The OnClick action is invoked directly, with no touch events, so the node need not be
        // visible or unobscured.
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle(500)
    }

    /** When set, the helpers read this activity's window alone (the onboarding activity, which could not restart, shows home too). */
    protected var only: Activity? = null

    /**
     * Takes the first Compose root of each window, or of only's window alone when only is set.
     * Windows without Compose are dropped.
     */
    protected fun roots(): List<RootForTest> = (only?.let { listOf(it.window.decorView) } ?: WindowManagerGlobal.getInstance().windowViews)
        .mapNotNull { viewsIn(it, RootForTest::class.java).firstOrNull() }

    /** The views of [type] in [view]'s tree, in order. */
    protected fun <T> viewsIn(view: View, type: Class<T>): List<T> = if (type.isInstance(view)) listOf(type.cast(view))
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { viewsIn(g.getChildAt(it), type) } }.orEmpty()

    /**
     * Reads only the node's own Text entries, since nodes() walks the unmerged tree. A button's
     * label is therefore found on its child node, and tap then climbs to the button.
     */
    protected fun textOf(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()

    /** Every semantics node of every window, in tree order. */
    protected fun nodes(): List<SemanticsNode> = roots().flatMap { nodesOf(it.semanticsOwner.unmergedRootSemanticsNode) }

    /** [node] and the nodes under it, in tree order. */
    private fun nodesOf(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodesOf(it) }
}

/** Screen tests with a TV: the media router's global state outlives a test and keeps the platform router it took, whose
 *  shared state Robolectric clears after each test, so the platform router is made again for the next test to find. */
abstract class CastScreenTest : AppScreenTest() {
    /**
     * The constructor is reached through reflection. Building it with the application context
     * makes the platform router anew for the test.
     */
    @Before fun platformMediaRouter() {
        ReflectionHelpers.callConstructor(android.media.MediaRouter::class.java,
            ReflectionHelpers.ClassParameter.from(android.content.Context::class.java, RuntimeEnvironment.getApplication()))
    }
}
