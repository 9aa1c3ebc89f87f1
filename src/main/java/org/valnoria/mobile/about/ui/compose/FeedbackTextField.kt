package org.valnoria.mobile.about.ui.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A full-width text field of the feedback form: outlined in the light theme, filled in the dark
 * one. An error text (when the flow holds one) shows under the field and marks it in error; input
 * longer than maxLength (when above 0) is dropped.
 */
@Composable
fun FeedbackTextField(
    label: String,
    fieldDataFlow: StateFlow<String?>,
    onChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    errorTextFlow: StateFlow<String?> = remember { MutableStateFlow(null) },
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    maxLength: Int = -1,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    val text = fieldDataFlow.collectAsState().value.orEmpty()
    val errorText = errorTextFlow.collectAsState().value
    val supportingText: (@Composable () -> Unit)? = errorText?.let { { Text(it) } }
    val isError = !errorText.isNullOrBlank()
    // Rebuilt when the callback changes; it keeps the maxLength it was made with
    val onValueChange = remember(onChange) { maxLengthFilter(maxLength, onChange) }
    if (!isSystemInDarkTheme()) {
        OutlinedTextField(
            value = text,
            onValueChange = onValueChange,
            modifier = modifier.fillMaxWidth(),
            label = { Text(label) },
            trailingIcon = trailingIcon,
            supportingText = supportingText,
            isError = isError,
            keyboardOptions = keyboardOptions,
            singleLine = singleLine,
        )
    } else {
        TextField(
            value = text,
            onValueChange = onValueChange,
            modifier = modifier.fillMaxWidth(),
            label = { Text(label) },
            trailingIcon = trailingIcon,
            supportingText = supportingText,
            isError = isError,
            keyboardOptions = keyboardOptions,
            singleLine = singleLine,
        )
    }
}
