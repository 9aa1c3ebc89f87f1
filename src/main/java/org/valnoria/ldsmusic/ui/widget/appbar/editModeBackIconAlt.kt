/*
 * Exposes a composable lambda whose body matches editModeBackIcon: an outlined, auto-mirrored back
 * arrow described by the top_app_bar_back string resource.
 */
package org.valnoria.ldsmusic.ui.widget.appbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

internal val editModeBackIconAlt: @Composable () -> Unit
    get() = {
        Icon(
            imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
            contentDescription = stringResource(R.string.top_app_bar_back),
        )
    }
