/*
 * Draws one of five small pieces of dialog or field UI, all driven by a single MutableState, with
 * the piece chosen by variant. Variants 0, 2, 3 and else read the state as a Boolean, and variant
 * 1 reads it as a String; a state of any other type fails at the cast. The state is both read here
 * and, in variants 0 and 3, written from click handlers, so recomposition follows each write.
 */
package org.valnoria.mobile.about.ux.about

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

internal class InformationDialogLambda2(
    private val showDialog: MutableState<*>,
    private val variant: Int,
) : Function2<Composer, Int, Unit> {
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Variants 1 to 3 test the 0xb change mask, the others 3
        val skipMask = if (variant in 1..3) 0xb else 3
        // When the masked change bits equal 2 and the composer allows skipping, the previous
        // output is kept; skipToGroupEnd must be called before returning so the composer's group
        // structure stays balanced.
        if ((changed and skipMask) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (variant) {
            0 -> {
                // The handler is keyed on the state object, so it is rebuilt only when a different
                // state is passed, not on each recomposition; writing false is what closes the
                // dialog for readers of that state.
                val onDismissRequest =
                    remember(showDialog) {
                        {
                            (showDialog as MutableState<Boolean>).value = false
                        }
                    }
                TextButton(onClick = onDismissRequest) { Text(text = stringResource(android.R.string.ok)) }
            }
            // The value must be a non-null String, or the cast throws during composition.
            1 -> Text(text = showDialog.value as String)
            // A true value shows Visibility and a false value shows VisibilityOff.
            2 ->
                Icon(
                    imageVector = if (showDialog.value as Boolean) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                    contentDescription = null,
                )
            3 -> {
                val visible = showDialog as MutableState<Boolean>
                val onToggle =
                    remember(showDialog) {
                        {
                            // Because visible.value is also read inside the button content, each
                            // toggle recomposes with the other icon, for example true becomes
                            // false and shows VisibilityOff.
                            visible.value = !visible.value
                        }
                    }
                IconButton(onClick = onToggle) {
                    Icon(
                        imageVector = if (visible.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                        contentDescription = null,
                    )
                }
            }
            else -> ExposedDropdownMenuDefaults.TrailingIcon(expanded = showDialog.value as Boolean)
        }
    }
}
