/*
 * Each class is one captured block of the retry button. The restart blocks re-run the composables,
 * the suspend producer and effects drive animation values, and the draw and layer blocks read
 * those values on every frame. The effect classes wrap their body in a suspend lambda and call it
 * with the given continuation, returning its result, so they suspend exactly as the body does.
 */
package app.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

// The pieces of the error view's retry button (ErrorViewKt.RetryButton) and the restart blocks of both
// composables. The button's flag (ErrorView's retryContent) is true while a retry runs: the icon turns
// meanwhile, and the button shakes when it comes back false, the load having failed again.

/** Re-runs [ErrorView] on recomposition with its arguments and the caller's flags. */
class ErrorViewRestart(private val message: String, private val onRetry: sb.a_2, private val modifier: i1.r_2,
        private val retrying: Boolean, private val changed: Int) : (w0.n_2, Int) -> Unit {
    /**
     * Re-runs with the arguments captured at construction, so a new message or retrying value
     * takes effect only through a new instance.
     */
    override fun invoke(composer: w0.n_2, flags: Int) = ErrorView(message, onRetry, modifier, retrying, composer, w0.b_2.G(changed or 1))
}

/** Re-runs [RetryButton]: the shared restart block, IntArgLambda, whose case [kind] (always 0 here) is the button's. */
class RetryButtonRestart(private val retrying: Boolean, private val onRetry: sb.a_2, private val changed: Int, private val kind: Int) :
        (w0.n_2, Int) -> Unit {
    /**
     * Built once per instance and reused, so every restart forwards the composer and flags
     * unchanged to the same IntArgLambda.
     */
    private val restart = IntArgLambda(retrying, onRetry, changed, kind)
    override fun invoke(composer: w0.n_2, flags: Int) {
        restart.invoke(composer, flags)
    }
}

/**
 * The glow's phase (produceState's producer): the seconds since the button appeared, frame by frame, for
 * as long as it stays. [arity] is the compiled suspend lambda's (2); [completion] is always null.
 */
class PhaseProducerLambda(private val arity: Int, completion: Continuation<*>?, private val kind: Int) :
        (ProduceStateScope<Float>, Continuation<Unit>) -> Any? {
    override fun invoke(scope: ProduceStateScope<Float>, continuation: Continuation<Unit>): Any? {
        // A suspend () -> Unit is, at runtime, a function of its Continuation, which the cast
        // below relies on; the value returned is either the body's result or its suspension
        // marker.
        val run: suspend () -> Unit = {
            var start = -1L
            while (true) withFrameNanos { now ->
                if (start < 0) start = now
                // start is taken from the first frame, so the phase begins at 0; a frame 1.5e9 ns
                // later gives 1.5. The loop never ends by itself; only cancelling the producer
                // stops it.
                scope.value = (now - start) / 1_000_000_000f
            }
        }
        @Suppress("UNCHECKED_CAST")
        return (run as (Continuation<Unit>) -> Any?)(continuation)
    }
}

/** The button's entrance: it springs in ([intro] 0 to 1) while the halo around it ([halo], from 1) widens and fades out. */
class EntranceEffectLambda(private val intro: v.d_2, private val halo: v.d_2, completion: Continuation<*>?, private val kind: Int) :
        (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // halo is launched first, as a separate child of scope, so its 900 ms fade runs alongside
        // the spring; the body returns when intro settles, possibly before the halo has finished.
        val run: suspend () -> Unit = {
            scope.launch { halo.animateTo(0f, tween(durationMillis = 900)) }
            intro.animateTo(1f, spring(dampingRatio = 0.55f, stiffness = 300f))
        }
        @Suppress("UNCHECKED_CAST")
        return (run as (Continuation<Unit>) -> Any?)(continuation)
    }
}

/**
 * The effects keyed on the button's flag [retrying]: kind 0 shakes the button once ([anim] 0 to 1) when it is
 * shown or a retry has ended; kind 1 turns the icon ([anim], one turn per unit) for as long as the retry runs,
 * then lets it finish its turn.
 */
class EnabledEffectLambda(private val retrying: Boolean, private val anim: v.d_2, completion: Continuation<*>?, private val kind: Int) :
        (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val run: suspend () -> Unit = {
            if (kind == 0) {
                // Kind 0 acts only when retrying is false, which covers the first display and the
                // end of each retry; snapping to 0 restarts a shake that was cut short.
                if (!retrying) {
                    anim.snapTo(0f)
                    anim.animateTo(1f, tween(durationMillis = 700))
                }
            } else if (retrying) {
                // Dropping whole turns keeps the same angle, since the icon turns 360 degrees per
                // unit: 2.3 snaps to 0.3, which then runs to 1.3 and repeats every 900 ms until
                // the key changes.
                anim.snapTo(anim.value % 1f)
                anim.animateTo(anim.value + 1f, infiniteRepeatable(tween(durationMillis = 900, easing = LinearEasing)))
            } else if (anim.value % 1f != 0f) {
                // The rest of a turn gets its share of 900 ms: from 0.3 it takes 630 ms up to 1,
                // then snaps to 0, which is the same angle.
                anim.animateTo(1f, tween(durationMillis = ((1f - anim.value % 1f) * 900).toInt()))
                anim.snapTo(0f)
            }
        }
        @Suppress("UNCHECKED_CAST")
        return (run as (Continuation<Unit>) -> Any?)(continuation)
    }
}

/**
 * The glow behind the button (the outer box, 1.85 times the button): an amber disc ([errorColor]) that breathes
 * with [glowLevel] once the button is in ([intro]), and the entrance halo, a ring that widens as [halo] falls to 0.
 */
class GlowDrawLambda(private val glowLevel: Float, private val halo: v.d_2, private val intro: v.d_2, private val kind: Int) :
        (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val amber = Color(errorColor.toULong())
        val radius = scope.size.minDimension / 2f
        // With glowLevel 1 and intro 1, the disc is drawn at alpha 0.3 and 0.66 of the radius;
        // with intro 0 it is invisible.
        scope.drawCircle(amber.copy(alpha = (0.15f + 0.15f * glowLevel) * intro.value), radius * (0.6f + 0.06f * glowLevel))
        // At halo 1 the ring sits at 0.55 of the radius with alpha 0.6; as halo falls to 0 it
        // reaches the full radius and fades out. Its stroke is 6% of the radius.
        scope.drawCircle(amber.copy(alpha = halo.value * 0.6f), radius * (1f - 0.45f * halo.value), style = Stroke(radius * 0.06f))
    }
}

/**
 * The button's layer: scaled in by [intro], breathing by [wave] and pressed down by [pressScale] (0 to 1), turned by
 * the shake's [dampedSwing] degrees and lifted by its [lift] (dp, negative upwards).
 */
class ButtonLayerLambda(private val intro: v.d_2, private val wave: Float, private val dampedSwing: Float, private val lift: Float,
        private val pressScale: State<Float>) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        // The three factors multiply: intro 1, wave 1 and a full press give 1.03 × 0.92 = 0.9476;
        // both axes share the scale, so the button never stretches.
        val scale = intro.value * (1f + 0.03f * wave) * (1f - 0.08f * pressScale.value)
        scope.scaleX = scale
        scope.scaleY = scale
        scope.rotationZ = dampedSwing
        // lift is in dp, so the density converts it to pixels.
        scope.translationY = lift * scope.density
    }
}

/** The button's click: the icon makes a turn ([icon], in [scope]) and the retry ([onRetry]) starts. */
class RetryClickLambda(private val scope: CoroutineScope, private val onRetry: sb.a_2, private val icon: v.d_2, private val kind: Int) :
        () -> Any? {
    override fun invoke(): Any? {
        // The turn runs in its own coroutine, so onRetry is called at once rather than after 600
        // ms, and its result is what invoke returns.
        scope.launch {
            icon.snapTo(0f)
            icon.animateTo(1f, tween(durationMillis = 600))
            // 1 is a full turn, so snapping back to 0 shows no jump.
            icon.snapTo(0f)
        }
        return onRetry()
    }
}

/** The icon's layer: turned by [icon] (a whole turn per unit). */
class IconLayerLambda(private val icon: v.d_2, private val kind: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        // Values past 1 keep turning, so 2.3 shows the same angle as 0.3.
        scope.rotationZ = 360f * icon.value
    }
}
