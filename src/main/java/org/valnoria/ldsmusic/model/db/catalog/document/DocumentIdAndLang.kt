/*
 * Pairs a document id with its legacy locale code as one value.
 */
package org.valnoria.ldsmusic.model.db.catalog.document

import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode

data class DocumentIdAndLang(
    val documentId: DocumentId,
    val locale: LegacyLocaleCode,
)
