/*
 * Holds the shared size of a catalogue list item's image, 56 dp.
 */
package org.valnoria.ldsmusic.ux.catalogs

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object CatalogueListItemDefaults {
    val imageSize: Dp = 56.dp
}
