/*
 * Wraps a string resource id in a composable lambda that resolves the text only when it is
 * composed.
 */
package org.valnoria.ldsmusic.ux.songs

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal fun OverflowHintLabel(
    @StringRes hintId: Int
): @Composable () -> String = {
    stringResource(hintId)
}
