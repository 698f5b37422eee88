package app.player

import androidx.compose.ui.graphics.drawscope.DrawScope

/** Mirrors [x] across the width of [scope] when [flip] is set (the mirrored drawing); otherwise returns it as is. */
fun flipX(flip: Boolean, scope: DrawScope, x: Float): Float = if (flip) scope.size.width - x else x
