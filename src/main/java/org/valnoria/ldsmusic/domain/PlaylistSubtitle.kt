/*
 * Holds a playlist title with a position and item count.
 */
package org.valnoria.ldsmusic.domain

class PlaylistSubtitle(
    val title: String,
    val position: Int,
    val itemCount: Int,
)
