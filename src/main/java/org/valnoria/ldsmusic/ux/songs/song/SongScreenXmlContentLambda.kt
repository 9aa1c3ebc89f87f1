/*
 * Shows a song's score from an XmlResult. SongXmlContent is a plain pass-through to XmlContent,
 * while SongScreenXmlContentLambda keeps the result, the SongUiState, optional lyrics and a header
 * slot, and when invoked as a composable renders them through SeeScorePage. It takes the music
 * file, title, typeface loader and magnification from the result, colors the page from the app
 * theme, and wires in full-screen toggling, the header and an optional extra-verses top bar.
 */
package org.valnoria.ldsmusic.ux.songs.song

import androidx.compose.runtime.Composable
import org.valnoria.ldsmusic.model.repository.LyricsResult
import org.valnoria.ldsmusic.model.repository.XmlResult
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.seescore.SeeScoreLicenceKey
import org.valnoria.seescore.SeeScorePage

/**
 * Both xmlResult and liveLyricsResult may be null here; they are forwarded unchanged.
 */
@Composable
internal fun SongXmlContent(xmlResult: XmlResult?, liveLyricsResult: LyricsResult?, state: SongUiState, isFullScreenLandscapeXml: Boolean, onUserInteracting: () -> Unit, content: @Composable () -> Unit) {
XmlContent(xmlResult, liveLyricsResult, state, isFullScreenLandscapeXml, onUserInteracting, content)
}

/**
 * songResult must be present, while a null lyricSongResult simply leaves out the extra-verses bar.
 */
internal class SongScreenXmlContentLambda(
    private val songResult: XmlResult,
    private val uiState: SongUiState,
    private val lyricSongResult: LyricsResult?,
    private val headerContent: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The file and title come from musicRenderingData, the typeface loader and magnification
        // from sheetRenderingData.
        val xmlSongData = songResult.musicRenderingData
        val renderingData = songResult.sheetRenderingData
        // Arguments are positional, so their order must match SeeScorePage's parameters; the
        // full-screen lambda is remembered per uiState and rebuilt only when uiState changes.
        SeeScorePage(
            SeeScoreLicenceKey.SacredMusicKey,
            xmlSongData.musicXmlFile,
            renderingData.typefaceLoader,
            renderingData.magnification,
            Modifier,
            xmlSongData.songTitle,
            AppTheme.colorScheme.background,
            AppTheme.colorScheme.onBackground,
            remember(uiState) { { uiState.onToggleFullScreen() } },
            { headerContent() },
            // Extra verses are only offered when the lyrics carry extra verse html
            if (!lyricSongResult?.webViewExtraVerses?.html.isNullOrEmpty()) {
                {
                    // Topic links in the bar go through uiState.onNavigateToTopic.
                    ExtraVersesTopAppBar(
                        lyricSongResult = lyricSongResult,
                        onNavigateToTopic = uiState.onNavigateToTopic,
                    )
                }
            } else {
                // A null lyricSongResult, missing extra verses or empty html all make the
                // condition false, so this slot is null.
                null
            },
            null,
        )
    }
}
