/*
 * Builds Compose content for one of two cases chosen by `kind`, casting the captured `p0`–`p3` and
 * the call argument to the types that case expects. Case 0 returns a Modifier. Its drawing is
 * attached only while the window and the input state are focused and the brush can actually paint,
 * and a keyed `LaunchedEffect` runs alongside it. Any other kind registers a disposable effect and
 * records the key in the shared scope. It then calls the captured composable with a remembered
 * wrapper scope and the key.
 */
package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/**
 * `kind` picks the branch in `invoke`, and `p0`–`p3` mean different things per branch, so a
 * mismatched kind and argument set fails with ClassCastException.
 */
class AnimatedContentLambda(
    private val kind: Int,
    private val p0: Any?, private val p1: Any?, private val p2: Any?, private val p3: Any?,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(arg1: Any?): Any? {
        return when (kind) {
            0 -> {
                val modifier = arg1 as Modifier
                val state = p1 as TextInputState
                val brush = p0 as Brush
                val value = p2 as x2.x_2
                val blinkEnabled = i2.n1_2.w.current as Boolean
                // Keyed on `blinkEnabled`, so toggling the flag builds a new object, which in turn
                // changes the effect and draw keys below.
                val animation = remember(blinkEnabled) { m0.h_2(blinkEnabled) }
                // a solid brush with an unspecified color draws nothing
                val brushSpecified = !(brush is SolidColor && brush.value == Color.Unspecified)
                val windowFocused = (i2.n1_2.t.current as i2.b2_2).a.value as Boolean
                // All four conditions must hold; if any fails the branch yields the bare Modifier
                // and nothing is drawn or launched.
                if (windowFocused && state.hasFocus() && s2.k0_2.b(value.b) && brushSpecified) {
                    // The effect restarts whenever any key changes; the third key is remembered
                    // per `animation`, so a new animation also restarts it.
                    LaunchedEffect(
                        value.a,
                        s2.k0_2(value.b),
                        remember(animation) { b2.p0(animation, null, 1) },
                    )
                    val offsetMapping = p3 as x2.p_2
                    // The draw object is rebuilt only when one of these five inputs changes, not
                    // on every recomposition.
                    val draw = remember(animation, offsetMapping, value, state, brush) {
                        e.c_2(animation, offsetMapping, value, state, brush, 3)
                    }
                    androidx.compose.ui.draw.a_2.c(modifier, draw)
                } else {
                    Modifier
                }
            }
            else -> {
                val scope = arg1 as u.s_2
                val node = p0 as g1.s_2
                val key = p1
                val sharedScope = p2 as u.m_2
                // The effect is disposed and re-run when `scope` changes or when the remembered
                // object is rebuilt for a new node, key or shared scope.
                DisposableEffect(scope, remember(node, key, sharedScope) { c0.j1_2(node, key, sharedScope, 19) })
                // This runs on every recomposition, outside any effect, so the shared scope is
                // refreshed each time.
                sharedScope.d.l(key, (scope as u.t_2).b)
                // Remembered without keys, so it is created once for this call site and kept
                // across recompositions.
                val visibilityScope = remember { u.h_2(scope) }
                (p3 as @Composable (u.h_2, Any?) -> Unit)(visibilityScope, key)
                Unit
            }
        }
    }
}
