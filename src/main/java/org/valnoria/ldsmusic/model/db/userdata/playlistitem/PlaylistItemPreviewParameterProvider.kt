/*
 * Supplies Compose preview samples of one playlist item: a base item with fixed ids, titles and
 * locale, followed by two copies that differ only in media type, null and UNKNOWN, so previews can
 * show each media-type case.
 */
package org.valnoria.ldsmusic.model.db.userdata.playlistitem

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.domain.PublicationName
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

class PlaylistItemPreviewParameterProvider : PreviewParameterProvider<PlaylistItem> {
    /**
     * The id and position are not passed, so the constructor's defaults fill them and both copies
     * below share those values.
     */
    private val playlistItem = PlaylistItem(
        playlistId = PlaylistId("P1"),
        documentTitle = DocumentTitle("Title"),
        publicationName = PublicationName("Publication"),
        documentId = DocumentId("D1"),
        locale = LegacyLocaleCode("eng"),
        assetId = null,
        documentMediaType = DocumentMediaType.AUDIO_VOCAL,
        sourceUri = null,
        imageRenditions = null,
        imageAsset = null,
    )

    override val values: Sequence<PlaylistItem>
        get() = sequenceOf(
            playlistItem,
            playlistItem.copy(documentMediaType = null),
            playlistItem.copy(documentMediaType = DocumentMediaType.UNKNOWN),
        )
}
