package org.valnoria.ldsmusic.util

import androidx.media3.common.MediaItem
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.media.documentId
import org.valnoria.media.locale

/**
 * The catalog document of a queued item, from the extras Playable.toMetadata puts in; null when
 * the item has none.
 */
fun MediaItem.getDocumentId(): DocumentId? = documentId?.let { DocumentId(it) }

/**
 * The language of a queued item, from the same extras; null when the item has none.
 */
fun MediaItem.getLocale(): LegacyLocaleCode? = locale?.let { LegacyLocaleCode(it) }
