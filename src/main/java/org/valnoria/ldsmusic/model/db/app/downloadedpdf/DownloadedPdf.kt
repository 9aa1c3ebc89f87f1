/*
 * Records one downloaded PDF with its title, source and destination URIs and last-modified time,
 * keyed by locale, document ID and media type so that one document can keep a separate row for
 * each locale and media type.
 */
package org.valnoria.ldsmusic.model.db.app.downloadedpdf

import androidx.room.Entity
import java.time.OffsetDateTime
import org.valnoria.ldsmusic.domain.DestinationUri
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.SourceUri
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

@Entity(primaryKeys = ["locale","documentId","documentMediaType"])
data class DownloadedPdf(
    val locale: LegacyLocaleCode,
    val documentId: DocumentId,
    val documentMediaType: DocumentMediaType,
    val documentTitle: DocumentTitle,
    val sourceUri: SourceUri,
    val destinationUri: DestinationUri,
    val lastModifiedDate: OffsetDateTime,
) {
    /**
     * Prints every property in declaration order, in the same form as the default data class
     * output.
     */
    override fun toString(): String = "DownloadedPdf(locale=$locale, documentId=$documentId, documentMediaType=$documentMediaType, documentTitle=$documentTitle, sourceUri=$sourceUri, destinationUri=$destinationUri, lastModifiedDate=$lastModifiedDate)"
}
