package org.valnoria.ldsmusic.ux.catalogs

/**
 * Key of the result the library leaves on the previous screen when adding songs to a playlist is closed.
 */
object Song {
    const val CATALOG_ID_TO_SCREEN = "catalogIdToScreen"
}
