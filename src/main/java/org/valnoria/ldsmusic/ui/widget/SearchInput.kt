/*
 * Draws a rounded, single-line search field. A Surface in the search bar container color wraps a
 * BasicTextField, and that field's decoration box draws the placeholder, the leading icon and the
 * trailing icon. The caller owns the text: a null value shows as empty, and every edit goes back
 * through onValueChange. The chosen IME action decides which keyboard callback runs onImeAction.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SearchBarColors
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.mobile.ui.compose.material3.text.FilterTextField

/**
 * The field only shows what the caller passes back in value, so an edit that the caller does not
 * store is lost. The default trailing icon appears only while value is non-empty.
 */
@Composable
fun SearchInput(
    value: String?,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 8.dp),
    enabled: Boolean = true,
    placeholder: @Composable (() -> Unit)?,
    leadingIcon: @Composable (() -> Unit)? = null,
    onTrailingIconButtonClicked: (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = {
        if (!value.isNullOrEmpty()) {
            // Clicking clears nothing by itself. It only runs onTrailingIconButtonClicked, and a
            // null callback makes the button do nothing, so the caller has to set value back to
            // empty.
            IconButton(onClick = { onTrailingIconButtonClicked?.invoke() }) {
                Icon(Icons.Outlined.Close, null)
            }
        }
    },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: SearchBarColors = SearchBarDefaults.colors(),
    contentPadding: PaddingValues = TextFieldDefaults.contentPaddingWithoutLabel(),
    imeAction: ImeAction = ImeAction.Done,
    onImeAction: () -> Unit = {},
) {

    // This offset is used later in the decoration box, where it pulls the trailing icon 4 dp away
    // from the end edge.
    val searchBarIconOffsetX = 4.dp

    // Only Done and Search are mapped. Any other action, for example ImeAction.Go, throws
    // IllegalStateException during composition, before anything is drawn.
    val keyboardActions = when (imeAction) {
        ImeAction.Done -> KeyboardActions(onDone = { onImeAction() })
        ImeAction.Search -> KeyboardActions(onSearch = { onImeAction() })
        else -> throw IllegalStateException("Unsupported action: $imeAction")
    }

    // CircleShape gives the pill outline. The content color is derived from the container color so
    // that the icons stay readable against it.
    Surface(
        modifier = modifier,
        shape = CircleShape,
        color = colors.containerColor,
        contentColor = contentColorFor(colors.containerColor),
        tonalElevation = SearchBarDefaults.TonalElevation,
    ) {
        // Both BasicTextField and the decoration box, which decides when to show the placeholder,
        // read this same non-null string.
        val filterValue = value ?: ""

        // imeAction overrides any action set in the caller's keyboardOptions, so the key shown on
        // the keyboard matches the callback wired above. The decoration box draws a transparent
        // container, which lets the Surface color show through instead of a text-field background.
        BasicTextField(
            value = filterValue,
            onValueChange = onValueChange,
            modifier = Modifier
                .defaultMinSize(minHeight = TextFieldDefaults.MinHeight)
                .fillMaxWidth(),
            enabled = enabled,
            textStyle = LocalTextStyle.current.merge(TextStyle(color = MaterialTheme.colorScheme.onSurface)),
            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
            keyboardOptions = keyboardOptions.copy(imeAction = imeAction),
            keyboardActions = keyboardActions,
            singleLine = true,
            interactionSource = interactionSource,
            decorationBox = { innerTextField ->
                TextFieldDefaults.DecorationBox(
                    value = filterValue,
                    placeholder = placeholder,
                    innerTextField = innerTextField,
                    enabled = enabled,
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    isError = false,
                    leadingIcon = leadingIcon,
                    trailingIcon = trailingIcon?.let { icon ->
                        {
                            // Shift the trailing icon in from the end
                            Box(modifier = Modifier.offset(x = -searchBarIconOffsetX)) { icon() }
                        }
                    },
                    shape = CircleShape,
                    colors = colors.inputFieldColors,
                    contentPadding = contentPadding,
                    container = { Box(modifier = Modifier.background(Color.Transparent)) },
                )
            }
        )
    }
}

/**
 * Renders FilterTextField, not SearchInput, inside AppTheme and a Surface, with the given value
 * and a change handler that does nothing.
 */
@Composable
private fun Preview(value: String) {
    AppTheme {
        Surface {
            FilterTextField(value, {})
        }
    }
}
