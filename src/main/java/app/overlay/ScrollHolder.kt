package app.overlay

import androidx.compose.runtime.State

/** The two highlight flags that OffsetLambda kind 1 draws its rectangle for while either is on. */
class ScrollHolder(val primaryHighlight: State<Boolean>, val secondaryHighlight: State<Boolean>)
