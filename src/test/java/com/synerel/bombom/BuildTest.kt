/*
 * Checks, in one Robolectric test, that an app composable renders a string from R.
 * ActionButtonContent is hosted in a plain ComponentActivity and the main looper is drained.
 * screenTexts then descends through ViewGroups to each Compose root, and collect flattens that
 * root's unmerged semantics tree depth-first into its Text values.
 */
package com.synerel.bombom

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ui2.ActionButtonContent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The build's class path, R and the resource apk together: an app composable shows an R string. */
@RunWith(RobolectricTestRunner::class)
class BuildTest {
    @Test
    fun appComposableShowsItsStringResource() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { Row { ActionButtonContent(kind = 0, isLast = true) } }
        // Draining the main looper runs the work that setContent posted, so the semantics tree
        // exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val texts = screenTexts(activity.window.decorView)
        // The list found is the failure message, so a failing run prints every text on screen.
        assertTrue(texts.toString(), activity.getString(R.string.done) in texts)
    }

    private fun screenTexts(view: View): List<String> = when {
        // The unmerged tree keeps each Text on the node that set it, so the string appears as a
        // whole entry of its own.
        view is ViewRootForTest -> collect(view.semanticsOwner.unmergedRootSemanticsNode)
        // Views that are neither a Compose root nor a group add nothing.
        view is ViewGroup -> (0 until view.childCount).flatMap { screenTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun collect(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap { collect(it) }
}
