/*
 * An immutable value that bundles a document's id and locale with the theme, lyrics and
 * sheet-music size and style choices, and a preferred sheet-music type.
 */
package org.valnoria.ldsmusic.model.repository

import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.data.LyricsSize
import org.valnoria.ldsmusic.model.data.MusicStyle
import org.valnoria.ldsmusic.model.data.SheetMusicSize
import org.valnoria.ldsmusic.model.data.SheetMusicType

/**
 * Because this is a data class, two requests with equal fields compare equal and hash alike.
 */
data class SongRequest(
    val documentId: DocumentId,
    val documentLocale: LegacyLocaleCode,
    val darkTheme: Boolean,
    val lyricsSize: LyricsSize,
    val lyricsStyle: MusicStyle,
    val preferredType: SheetMusicType,
    val sheetMusicSize: SheetMusicSize,
    val sheetMusicStyle: MusicStyle,
)
