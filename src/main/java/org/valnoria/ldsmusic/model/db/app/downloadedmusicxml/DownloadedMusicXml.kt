package org.valnoria.ldsmusic.model.db.app.downloadedmusicxml

import androidx.room.Entity
import java.time.OffsetDateTime
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode

/**
 * Keyed by locale and documentId, so a document keeps one row per locale.
 */
@Entity(primaryKeys = ["locale", "documentId"])
class DownloadedMusicXml(
    val locale: LegacyLocaleCode,
    val documentId: DocumentId,
    val lastModifiedDate: OffsetDateTime,
)
