package org.valnoria.mobile.ui.compose.material3.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Default confirm button text
internal val multiSelectDialogLambda1: @Composable () -> String = {
    stringResource(android.R.string.ok)
}
