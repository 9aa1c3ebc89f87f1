/*
 * Bundles two fixed overflow menu items and a list of extra items, compared by value.
 */
package org.valnoria.media.ux.mediaplayer

import org.valnoria.mobile.ui.compose.material3.menu.OverflowMenuItem.MenuItem

data class MediaLibraryOverflowMenu(
    val audioTypeSelection: MenuItem,
    val continuousPlaySelection: MenuItem,
    val additionalMenuItems: List<MenuItem>
)
