/*
 * Wraps one of three suspend actions, chosen by kind when the object is built. The first
 * constructor stores views and a flag for scaling. The second stores a float holder for scrolling.
 * Fields the chosen kind does not use are null, so invoke asserts them with !!.
 */
package app.player

import android.webkit.WebView
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

// Kinds 0 and 1 apply the size to the web views; kind 2 scrolls by the size and stores the consumed amount.
class ViewSizeCoroutine : suspend (Any?) -> Unit {
    val kind: Int
    val size: Float
    val views: Array<WebView>?
    val secondViewState: MutableState<Boolean>?
    val consumed: Ref.FloatRef?

    constructor(size: Float, views: Array<WebView>, secondViewState: MutableState<Boolean>, kind: Int) {
        this.kind = kind
        this.size = size
        this.views = views
        this.secondViewState = secondViewState
        this.consumed = null
    }

    constructor(consumed: Ref.FloatRef, size: Float) {
        this.kind = 2
        this.consumed = consumed
        this.size = size
        this.views = null
        this.secondViewState = null
    }

    override suspend fun invoke(receiver: Any?) {
        when (kind) {
            // Kinds 0 and 1 do the same work. views[0] is always scaled, and views[1] only while
            // secondViewState is true.
            0 -> {
                val views = views!!
                EmbedBridge.setScale(size, views[0])
                if (secondViewState!!.value) {
                    EmbedBridge.setScale(size, views[1])
                }
            }
            1 -> {
                val views = views!!
                EmbedBridge.setScale(size, views[0])
                if (secondViewState!!.value) {
                    EmbedBridge.setScale(size, views[1])
                }
            }
            else -> {
                // The receiver must be a ScrollScope. scrollBy returns the distance actually
                // consumed, which can be less than size at a scroll bound, and that amount is
                // written into consumed for the caller.
                consumed!!.element = (receiver as ScrollScope).scrollBy(size)
            }
        }
    }
}
