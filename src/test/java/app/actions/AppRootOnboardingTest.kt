package app.actions

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendStub
import com.synerel.bombom.GartaniaApplication
import com.synerel.bombom.R
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app root on a fresh install shows onboarding's first screen (its age and language fields and the Start button). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AppRootOnboardingTest {
    companion object {
        private val backend = BackendStub()

        @BeforeClass @JvmStatic fun startBackend() {
            System.setProperty("gartania.baseUrl", backend.start())
        }

        @AfterClass @JvmStatic fun stopBackend() {
            backend.shutdown()
            System.clearProperty("gartania.baseUrl")
        }
    }

    @Test fun freshInstallShowsOnboarding() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val app = activity.application as GartaniaApplication
        activity.setContent { renderAppRoot(app) {} }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val texts = mutableListOf<String>()
        collect((findCompose(activity.window.decorView) as RootForTest).semanticsOwner.unmergedRootSemanticsNode, texts)
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.onboarding_age_title)))
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.start)))
    }

    private fun findCompose(view: View): View? = if (view is RootForTest) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findCompose(g.getChildAt(it)) } }

    private fun collect(node: SemanticsNode, into: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { into += it.text }
        node.children.forEach { collect(it, into) }
    }
}
