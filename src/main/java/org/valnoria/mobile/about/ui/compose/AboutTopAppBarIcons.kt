/*
 * Provides the icons for the About top app bar. The back arrow gets a localized accessibility
 * label, while the info and settings icons have none.
 */
package org.valnoria.mobile.about.ui.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

@Composable
fun AboutTopAppBarBackIcon(): Unit = Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.top_app_bar_back), modifier = Modifier)

@Composable
fun AboutTopAppBarInfoIcon(): Unit = Icon(imageVector = Icons.Filled.Info, contentDescription = null)

@Composable
fun AboutTopAppBarSettingsIcon(): Unit = Icon(imageVector = Icons.Filled.Settings, contentDescription = null)
