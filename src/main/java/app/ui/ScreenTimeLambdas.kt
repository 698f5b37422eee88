/*
 * Keeps the clear icon of the screen-time minutes field as a composable lambda and exposes the
 * same object under the (Composer, Int) function type, so callers that pass a composer and change
 * mask by hand can invoke it; the icon has no content description.
 */
package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Composable parts of the screen-time minutes field (ComposeSectionLambda branch 2). */
object ScreenTimeLambdas {
    private val clear: @Composable () -> Unit = { Icon(Icons.Filled.Clear, null) }

    /** The clear button's icon (the button itself carries the field's clear tag). */
    @Suppress("UNCHECKED_CAST")
    @JvmField val clearIcon: (Composer, Int) -> Unit = clear as (Composer, Int) -> Unit
}
