/*
 * Shows a single-line outlined field with a numeric keyboard for the e-mailed code, and passes
 * each edit on already cleaned.
 */
package app.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.synerel.bombom.R

/**
 * The field of the code the backend e-mailed (the auth flow's CheckEmail step; AuthScreenEffect's other kind is
 * its restart block): digits only, six at most, each edit handed to [onChange].
 */
@Composable
fun TextFieldRow(text: String, onChange: (String) -> Unit) {
    // Non-digits are removed before the cut to six, so pasting "12 34-567" reaches onChange as
    // "123456". The field shows text, so it changes only when the caller stores what onChange
    // receives.
    OutlinedTextField(
        value = text,
        onValueChange = { typed -> onChange(typed.filter { it.isDigit() }.take(6)) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(stringResource(R.string.email_code_label)) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        singleLine = true,
    )
}
