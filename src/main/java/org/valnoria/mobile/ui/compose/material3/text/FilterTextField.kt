/*
 * Wraps FilterTextFieldContent in a full-width box with 16 dp side padding and 8 dp vertical
 * padding. It adds a clear button only while the value is non-empty. The clear action defaults to
 * calling onValueChange with an empty value, so clearing goes through the same path as typing.
 * FilterTextFieldContent returns a composable lambda, which is invoked right away with the field's
 * settings and the current focus manager.
 */
package org.valnoria.mobile.ui.compose.material3.text

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SearchBarColors
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp

/**
 * A one-line filter field in the search bar's shape. While it holds text, the trailing icon (a
 * close icon by default) is a button that calls [onClear].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterTextField(
    value: String?,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    onClear: () -> Unit = { onValueChange("") },
    trailingIcon: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: SearchBarColors = SearchBarDefaults.colors(),
    contentPadding: PaddingValues = TextFieldDefaults.contentPaddingWithoutLabel(),
) {
    // For a null or empty value the trailing slot is null, so no button shows. As soon as one
    // character is typed, the button appears and calls onClear.
    val clearButton: (@Composable () -> Unit)? = if (!value.isNullOrEmpty()) {
        {
            IconButton(onClick = onClear) {
                // A caller's trailingIcon only replaces the drawing; the button and its onClear
                // stay. invoke() returns Unit, so the close icon is drawn only when trailingIcon
                // is null.
                trailingIcon?.invoke() ?: Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
    } else null
    Box(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        // The arguments are positional, so their order must match FilterTextFieldContent's
        // parameters. The lambda it returns is invoked at once inside the box.
        FilterTextFieldContent(
            value,
            keyboardOptions,
            LocalFocusManager.current,
            onValueChange,
            enabled,
            interactionSource,
            placeholder,
            leadingIcon,
            clearButton,
            colors,
            contentPadding,
            4f,
        ).invoke()
    }
}
