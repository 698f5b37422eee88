/*
 * Shares one observable video slot, so any screen can open or close the preview by writing it.
 */
package app.player

import androidx.compose.runtime.mutableStateOf
import app.data.Video

// The video whose preview modal is open; null while none is.
object PreviewModalState {
    val preview = mutableStateOf<Video?>(null)
}
