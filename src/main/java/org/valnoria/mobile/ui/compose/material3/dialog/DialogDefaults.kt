/*
 * Shared dialog defaults: 24dp padding on all sides, and a dismiss label kept as a composable
 * lambda, since stringResource only works during composition.
 */
package org.valnoria.mobile.ui.compose.material3.dialog

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.valnoria.ldsmusic.R

object DialogDefaults {
    val DialogPadding = PaddingValues(24.dp)

    val dismissButtonText: @Composable () -> String = {
        stringResource(R.string.lib_mobile_ui_dialog_cancel_button_text)
    }
}
