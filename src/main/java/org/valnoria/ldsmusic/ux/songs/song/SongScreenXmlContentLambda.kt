package org.valnoria.ldsmusic.ux.songs.song

import androidx.compose.runtime.Composable
import org.valnoria.ldsmusic.model.repository.LyricsResult
import org.valnoria.ldsmusic.model.repository.XmlResult

@Composable
internal fun SongXmlContent(xmlResult: XmlResult?, liveLyricsResult: LyricsResult?, state: SongUiState, isFullScreenLandscapeXml: Boolean, onUserInteracting: () -> Unit, content: @Composable () -> Unit) {
XmlContent(xmlResult, liveLyricsResult, state, isFullScreenLandscapeXml, onUserInteracting, content)
}
