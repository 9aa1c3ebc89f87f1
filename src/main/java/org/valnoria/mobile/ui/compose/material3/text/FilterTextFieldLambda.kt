/*
 * Packs every FilterTextField argument into one object that can be handed around as a plain
 * composable lambda and rendered later. Each invocation reads the captured values unchanged, so
 * showing a changed value needs a new instance.
 */
package org.valnoria.mobile.ui.compose.material3.text

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SearchBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Composable lambda that calls [FilterTextField] again with the captured arguments.
 */
@ExperimentalMaterial3Api
public class FilterTextFieldLambda(
    private val value: String?,
    private val onValueChange: (String) -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val placeholder: @Composable (() -> Unit)?,
    private val leadingIcon: @Composable (() -> Unit)?,
    private val onClose: () -> Unit,
    private val trailingIcon: @Composable (() -> Unit)?,
    private val keyboardOptions: KeyboardOptions,
    private val interactionSource: MutableInteractionSource,
    private val colors: SearchBarColors,
    private val contentPadding: PaddingValues,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Arguments go by position, so this order must follow FilterTextField's parameters.
        // Because placeholder, leadingIcon and trailingIcon share a type, a reorder there would
        // still compile but silently swap their slots.
        FilterTextField(
            value,
            onValueChange,
            modifier,
            enabled,
            placeholder,
            leadingIcon,
            onClose,
            trailingIcon,
            keyboardOptions,
            interactionSource,
            colors,
            contentPadding,
        )
    }
}
