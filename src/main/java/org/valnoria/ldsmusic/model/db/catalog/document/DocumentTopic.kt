/*
 * Holds one row of findDocumentTopics and turns it into the DocumentView shape that the other
 * document lists use.
 */
package org.valnoria.ldsmusic.model.db.catalog.document

import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.Title
import org.valnoria.mobile.image.ImageAsset
import org.valnoria.mobile.image.ImageRenditions

data class DocumentTopic(
    val documentId: DocumentId,
    val title: Title,
    val header: String,
    val number: Int,
    val imageRenditions: ImageRenditions?,
    val imageAssetId: ImageAsset?,
) {
    /**
     * number becomes its decimal text and header fills sectionHeader; subtitle, snippet and
     * searchHeader stay null, and isDownloaded is false.
     */
    fun toDocumentView() = DocumentView(
        id = documentId,
        title = title,
        subtitle = null,
        number = number.toString(),
        sectionHeader = header,
        imageRenditions = imageRenditions,
        snippet = null,
        searchHeader = null,
        imageAssetId = imageAssetId,
        isDownloaded = false,
    )
}
