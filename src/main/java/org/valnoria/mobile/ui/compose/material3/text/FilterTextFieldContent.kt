/*
 * Draws a single-line search-style input: BasicTextField holds the editable text and cursor, and
 * TextFieldDefaults.DecorationBox lays out the placeholder and the optional leading and trailing
 * icons around it. The decoration uses the search bar input-field shape and colors but draws no
 * container. The object is itself a composable lambda whose values are fixed at construction, so
 * edits leave through onValueChange and the shown text changes only when a new instance with the
 * new value is composed. One interactionSource is shared by the field and the decoration, so focus
 * and press states reach both.
 */
package org.valnoria.mobile.ui.compose.material3.text

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SearchBarColors
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * The constructor captures everything the field draws; searchBarIconOffsetX is read as dp and
 * pulls both icons toward the text.
 */
@ExperimentalMaterial3Api
public class FilterTextFieldContent(
    private val value: String?,
    private val keyboardOptions: KeyboardOptions,
    private val focusManager: FocusManager,
    private val onValueChange: (String) -> Unit,
    private val enabled: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val placeholder: (@Composable () -> Unit)?,
    private val leadingIcon: (@Composable () -> Unit)?,
    private val trailingIcon: (@Composable () -> Unit)?,
    private val colors: SearchBarColors,
    private val contentPadding: PaddingValues,
    private val searchBarIconOffsetX: Float,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // A null value is shown as empty text; the decoration box applies the same fallback, so
        // both see identical text.
        val localValue = value ?: ""
        // Whatever imeAction the caller set in keyboardOptions is replaced by Go, and pressing Go
        // only clears focus; no other callback runs.
        BasicTextField(
            value = localValue,
            onValueChange = onValueChange,
            modifier = Modifier.defaultMinSize(
                minHeight = TextFieldDefaults.MinHeight,
            ),
            enabled = enabled,
            textStyle = LocalTextStyle.current.merge(
                TextStyle(color = MaterialTheme.colorScheme.onSurface)
            ),
            keyboardOptions = keyboardOptions.copy(imeAction = ImeAction.Go),
            keyboardActions = KeyboardActions(
                onGo = { focusManager.clearFocus() }
            ),
            singleLine = true,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
            decorationBox = { innerTextField ->
                // places leading icon, text field with label and placeholder, trailing icon
                TextFieldDefaults.DecorationBox(
                    value = value ?: "",
                    innerTextField = innerTextField,
                    enabled = enabled,
                    singleLine = true,
                    contentPadding = contentPadding,
                    visualTransformation = VisualTransformation.None,
                    placeholder = placeholder,
                    leadingIcon = leadingIcon?.let {
                        {
                            // Offset moves the drawn icon without changing the space it takes, so
                            // a value of 4f shifts the leading icon 4 dp right, into the gap
                            // before the text.
                            Box(
                                modifier = Modifier.offset(x = (searchBarIconOffsetX).dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                it()
                            }
                        }
                    },
                    trailingIcon = trailingIcon?.let {
                        {
                            // The offset is negated here, so 4f moves the trailing icon 4 dp left,
                            // mirroring the leading icon.
                            Box(
                                modifier = Modifier.offset(x = (-searchBarIconOffsetX).dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                it()
                            }
                        }
                    },
                    shape = SearchBarDefaults.inputFieldShape,
                    colors = colors.inputFieldColors,
                    interactionSource = interactionSource,
                    container = {},
                )
            },
        )
    }
}
