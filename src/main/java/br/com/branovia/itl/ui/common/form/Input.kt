/*
 * Holds Compose form fields that the screens reuse, called as Input.PasswordWithoutIconInput(...)
 * from any composable.
 */
package br.com.branovia.itl.ui.common.form

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation

/**
 * Form inputs shared by the screens.
 */
object Input {

    /** A password field without a visibility icon: the text is always masked. */
    @Composable
    fun PasswordWithoutIconInput(value: String, onChangeValue: (String) -> Unit, label: String) {
        // The field is stateless: the caller owns the text and must pass each onChangeValue result
        // back as value, or typing shows no change. The keyboard gets a password layout with a
        // Done action, and singleLine keeps Enter from adding lines.
        OutlinedTextField(
            value = value,
            onValueChange = onChangeValue,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(label) },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            singleLine = true
        )
    }
}
