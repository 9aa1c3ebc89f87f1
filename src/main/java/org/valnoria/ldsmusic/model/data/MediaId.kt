package org.valnoria.ldsmusic.model.data

import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.UNKNOWN_DOCUMENT_ID
import org.valnoria.ldsmusic.domain.UNKNOWN_LEGACY_CODE
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

/**
 * Identifies one playable entry by document, locale, media type and position.
 */
data class MediaId(
    val documentId: DocumentId = UNKNOWN_DOCUMENT_ID,
    val locale: LegacyLocaleCode = UNKNOWN_LEGACY_CODE,
    val mediaType: DocumentMediaType? = null,
    val position: Int = UNKNOWN_POSITION,
) {
    // An unknown locale or a null media type on either side matches any value
    override fun equals(other: Any?) = (other as? MediaId)?.let {
        // Document id and position must always match exactly; only locale and media type act as
        // wildcards.
        it.documentId == this.documentId &&
            it.position == this.position &&
            (it.locale == this.locale || this.locale == UNKNOWN_LEGACY_CODE || it.locale == UNKNOWN_LEGACY_CODE) &&
            (it.mediaType == this.mediaType || this.mediaType == null || it.mediaType == null)
    } ?: false

    // Only the fields equals always compares exactly: locale and media type may be wildcards.
    override fun hashCode(): Int {
        var result = documentId.hashCode()
        result = 31 * result + position.hashCode()
        return result
    }

    companion object {
        /**
         * Means no position was given. It is compared exactly, like any other position.
         */
        const val UNKNOWN_POSITION = -1
    }
}
