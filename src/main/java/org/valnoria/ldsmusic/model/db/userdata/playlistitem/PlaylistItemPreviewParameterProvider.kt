package org.valnoria.ldsmusic.model.db.userdata.playlistitem

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

class PlaylistItemPreviewParameterProvider : PreviewParameterProvider<PlaylistItem> {
    private lateinit var playlistItem: PlaylistItem

    /**
     * Yields three previews of one item: as stored, with no media type, and with the UNKNOWN media
     * type.
     */
    override val values: Sequence<PlaylistItem>
        get() = sequenceOf(
            playlistItem,
            playlistItem.copy(documentMediaType = null),
            playlistItem.copy(documentMediaType = DocumentMediaType.UNKNOWN),
        )
}
