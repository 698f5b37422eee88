/*
 * Builds a suspend block that animates the offset to the unpacked destination and then calls
 * onDismiss. invoke starts this block directly with the completion it is given, so its return
 * value is either the block's result or the coroutine suspension marker.
 */
package app.cast2

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

/**
 * The card's fly-off (CastStartAction's release once the drag passed the threshold): animates the
 * card's [offset] to [destination] (a packed Offset), then calls [onDismiss]. [otherOffset], the
 * card's second Animatable, is handed over as the release had it and left where it stands.
 */
class CardFlyOffCoroutine(
    private val offset: Animatable<Offset, *>,
    private val destination: Long,
    private val onDismiss: () -> Unit,
    private val otherOffset: Animatable<*, *>,
    completion: kotlin.coroutines.Continuation<*>?,
) : Function2<CoroutineScope, kotlin.coroutines.Continuation<*>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: kotlin.coroutines.Continuation<*>): Any? {
        // The destination keeps x in its high 32 bits and y in its low 32; onDismiss runs only
        // after animateTo returns normally, so a cancelled animation never dismisses the card.
        val call: suspend () -> Unit = {
            offset.animateTo(Offset(Float.fromBits((destination shr 32).toInt()), Float.fromBits(destination.toInt())))
            onDismiss()
        }
        @Suppress("UNCHECKED_CAST")
        return (call as (kotlin.coroutines.Continuation<*>) -> Any?)(completion)
    }
}
