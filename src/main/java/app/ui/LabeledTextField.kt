package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * A single-line text field of [value] under [label] that hands each edit to [onValueChange], in the
 * lowered form its caller (MultiActionLambda kind 2) calls it: the three arguments, then the composer.
 */
fun LabeledTextField(label: String, value: String, onValueChange: (String) -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = {
        OutlinedTextField(value, onValueChange, Modifier.fillMaxWidth(), label = { Text(label) }, singleLine = true)
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}
