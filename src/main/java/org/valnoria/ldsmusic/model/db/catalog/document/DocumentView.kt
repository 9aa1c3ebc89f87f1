/*
 * Row shape shared by the document list and search queries; snippet is filled only by the FTS
 * searches, and every mapping shown leaves searchHeader null.
 */
package org.valnoria.ldsmusic.model.db.catalog.document

import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.Title
import org.valnoria.mobile.image.ImageAsset
import org.valnoria.mobile.image.ImageRenditions

data class DocumentView(
    val id: DocumentId,
    val title: Title,
    val subtitle: String?,
    val number: String?,
    val sectionHeader: String?,
    val imageRenditions: ImageRenditions?,
    val snippet: String?,
    val searchHeader: String?,
    val imageAssetId: ImageAsset?,
    val isDownloaded: Boolean,
)
