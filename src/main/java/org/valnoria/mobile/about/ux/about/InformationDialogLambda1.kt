/*
 * Provides the OK and Copy button labels for the information dialog as RowScope composables,
 * matching the receiver type of Material 3 button content.
 */
package org.valnoria.mobile.about.ux.about

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

object InformationDialogLambda1 {
    val `ok`: @Composable RowScope.() -> Unit = {
        Text(
          text = stringResource(id = R.string.ok)
        )
    }
    val `copy`: @Composable RowScope.() -> Unit = {
        Text(
          text = stringResource(id = R.string.copy)
        )
    }
}
