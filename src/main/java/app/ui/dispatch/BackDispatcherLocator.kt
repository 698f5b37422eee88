/*
 * Finds the OnBackPressedDispatcherOwner for the current composition by trying three sources in
 * order. It first reads the composition local, then walks the owner tags up the view tree from
 * LocalView, then unwraps the Context chain from LocalContext. The first owner found is returned,
 * or null when no source yields one.
 */
package app.ui.dispatch

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewParent
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import com.synerel.bombom.R

object BackDispatcherLocator {
    /**
     * The default is null, so the lookup falls through to the view and context searches unless a
     * provider sets this local.
     */
    val LocalBackDispatcherOwner = staticCompositionLocalOf<OnBackPressedDispatcherOwner?> { null }

    @Composable
    fun findBackDispatcherOwner(): OnBackPressedDispatcherOwner? {
        var owner = LocalBackDispatcherOwner.current
        if (owner == null) {
            // Walk up the view tree, following disjoint parents where a view has no parent
            var view: View? = LocalView.current
            while (view != null) {
                owner = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedDispatcherOwner
                if (owner != null) {
                    break
                }
                val parent: ViewParent? = view.parent
                    ?: view.getTag(R.id.view_tree_disjoint_parent) as? ViewParent
                // A parent that is not a View ends the walk with owner still null.
                view = parent as? View
            }
        }
        if (owner == null) {
            var context: Context? = LocalContext.current
            // Only ContextWrapper instances are tested, so the unwrapping stops at the first
            // context that is not a wrapper, and that context is never checked itself.
            while (context is ContextWrapper) {
                if (context is OnBackPressedDispatcherOwner) {
                    return context
                }
                context = context.baseContext
            }
            return null
        }
        return owner
    }
}
