package org.valnoria.ldsmusic.model.db.app.downloadedmusicxml

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.OffsetDateTime
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode

/**
 * documentId alone is the key, so a document keeps one row whatever its locale.
 */
@Entity
class DownloadedMusicXml(
    val locale: LegacyLocaleCode,
    @PrimaryKey
    val documentId: DocumentId,
    val lastModifiedDate: OffsetDateTime,
)
