package app.actions

import androidx.compose.ui.unit.dp

/** The space every video grid (adaptiveGridContent) leaves below its last row, before its own bottom padding. */
val BaseBottomPadding = 16.dp
