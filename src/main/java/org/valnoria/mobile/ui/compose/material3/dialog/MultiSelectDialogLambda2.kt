package org.valnoria.mobile.ui.compose.material3.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Default dismiss button text
internal val multiSelectDialogLambda2: @Composable () -> String = {
    stringResource(android.R.string.cancel)
}
