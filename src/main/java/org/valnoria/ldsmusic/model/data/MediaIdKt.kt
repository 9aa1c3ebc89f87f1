/*
 * Makes a document view's MediaId for one locale, with media type and position left unknown.
 */
@file:JvmName("MediaIdKt")

package org.valnoria.ldsmusic.model.data

import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView

fun DocumentView.mediaId(
    locale: LegacyLocaleCode,
) = MediaId(
    documentId = id,
    locale = locale,
)
