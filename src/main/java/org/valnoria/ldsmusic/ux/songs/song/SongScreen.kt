/*
 * Renders the body of the song screen. SongContent reads the result list and the selected tab from
 * SongUiState, picks the first result that matches the tab, and passes it to the lyrics, PDF or
 * MusicXML renderer, or to a download or spinner state. Each renderer checks its own load state
 * and files before it draws, and otherwise falls back to SheetLoadFailed. That fallback can offer
 * a switch to lyrics when the song has a Lyrics tab. The caller's content lambda becomes a shared
 * header in every renderer. Dark or light backgrounds come from musicBackgroundFlow, and
 * full-screen, navigation and topic actions go back through callbacks held in SongUiState.
 */
package org.valnoria.ldsmusic.ux.songs.song

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MusicOff
import androidx.compose.material3.AssistChip
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.model.repository.BusyResult
import org.valnoria.ldsmusic.model.repository.LoadState
import org.valnoria.ldsmusic.model.repository.LyricsResult
import org.valnoria.ldsmusic.model.repository.MobilePdfResult
import org.valnoria.ldsmusic.model.repository.WebViewData
import org.valnoria.ldsmusic.model.repository.XmlResult
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.ldsmusic.ui.widget.EmptyState
import org.valnoria.ldsmusic.ux.songs.SongTab
import org.valnoria.pdf.PdfPage
import org.valnoria.ldsmusic.model.db.catalog.topic.Topic
import org.valnoria.ldsmusic.model.prefs.isDarkMode
import org.valnoria.mobile.navigation.NavigationRoute
import org.valnoria.seescore.SeeScoreLicenceKey
import org.valnoria.seescore.SeeScorePage

/**
 * SongContent shows this whenever the chosen result is a BusyResult, before it tries any
 * type-specific renderer.
 */
@Composable
fun Downloading(modifier: Modifier = Modifier) {
    EmptyState(
        text = stringResource(R.string.song_status_downloading),
        imageVector = ImageVector.vectorResource(R.drawable.ic_download_80),
        modifier = modifier,
        secondaryText = "",
    )
}

/**
 * Draws the extra verses of a lyrics result as a second web view, used as the MusicXML score's
 * footer. It draws nothing when lyricsResult or its webViewExtraVerses is null. The black or white
 * background follows the same music background setting that XmlContent uses for the score theme.
 */
@Composable
fun ExtraVerses(
    lyricsResult: LyricsResult?,
    state: SongUiState,
    modifier: Modifier = Modifier,
) {
    var showTopics by remember { mutableStateOf(false) }
    val musicBackground by state.musicBackgroundFlow.collectAsStateWithLifecycle()

    lyricsResult?.webViewExtraVerses?.let { webViewExtraVerses ->
        WebViewPage(
            data = webViewExtraVerses,
            imageRenditions = state.imageRenditions,
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .background(if (musicBackground.isDarkMode()) Color.Black else Color.White),
            onToggleFullScreen = state.onToggleFullScreen,
            onNavigate = state.onNavigate,
            onToggleTopics = { showTopics = !showTopics },
        )
    }
}

@Composable
fun LyricsContent(
    lyricsResult: LyricsResult,
    state: SongUiState,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Only Success draws the lyrics. Any other state shows the failure screen without the lyrics
    // button, because this renderer is the lyrics view itself.
    val loadState = lyricsResult.state
    if (loadState == LoadState.Success) {
        val musicBackground by state.musicBackgroundFlow.collectAsStateWithLifecycle()
        val isConfigurationLoading by state.isConfigurationLoading.collectAsStateWithLifecycle()
        val songTopicList = state.songTopicList

        val scrollState = rememberScrollState()
        var showTopics by remember { mutableStateOf(false) }

        // This box is emitted alongside the lyrics Column, not in place of it. While configuration
        // loads, both sit in SongContent's Box.
        if (isConfigurationLoading) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }

        Column(
            modifier = modifier
                .verticalScroll(scrollState)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The caller's header comes first inside the scrolling Column, so it scrolls away with
            // the lyrics instead of staying pinned.
            content()

            val webViewData = lyricsResult.webViewData
            // fillMaxHeight inside a verticalScroll Column gets an unbounded height, so the web
            // view takes the height of its own content.
            WebViewPage(
                data = webViewData,
                imageRenditions = state.imageRenditions,
                modifier = Modifier
                    .fillMaxHeight()
                    .background(if (musicBackground.isDarkMode()) Color.Black else Color.White),
                onToggleFullScreen = state.onToggleFullScreen,
                onNavigate = state.onNavigate,
                onToggleTopics = { showTopics = !showTopics },
            )

            HorizontalDivider(modifier = Modifier.padding(16.dp))

            // showTopics starts false and is remembered for this composition, so the chips stay
            // hidden until the flag is flipped. songTopicList may be null, which TopicChipRow
            // treats as no chips.
            if (showTopics) {
                TopicChipRow(
                    state = state,
                    songTopicList = songTopicList,
                )
            }
        }
    } else {
        SheetLoadFailed(showLyricsEnabled = false)
    }
}

@Composable
fun PdfContent(
    pdfResult: MobilePdfResult,
    state: SongUiState,
    showLyricsEnabled: Boolean,
    onShowLyrics: () -> Unit,
    content: @Composable () -> Unit,
) {
    val musicBackground by state.musicBackgroundFlow.collectAsStateWithLifecycle()
    val file = pdfResult.pdfFile
    // The file must be non-null and still on disk. A Success whose file has been deleted goes to
    // the failure screen, which offers lyrics only when showLyricsEnabled is true.
    if (pdfResult.state == LoadState.Success && file != null && file.exists()) {
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            content()

            // The PDF sits inside the scrolling Column, so the header, the PDF and the button
            // below move together as one scroll.
            PdfPage(
                pdfFile = file,
                pageIndex = null,
                showDark = musicBackground.isDarkMode(),
                onToggleFullScreen = state.onToggleFullScreen,
            )

            // The button shares the Column's scrollState, so a tap returns the header and the PDF
            // to the top together.
            ScrollToTopButton(
                scrollState = scrollState,
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )
        }
    } else {
        SheetLoadFailed(
            showLyricsEnabled = showLyricsEnabled,
            onShowLyrics = onShowLyrics,
        )
    }
}

@Composable
fun PreventSleep() {
    val currentView = LocalView.current
    // The effect is keyed on the view. If LocalView changes, onDispose clears the old view's flag
    // before the new view's flag is set. Leaving composition also clears it, so the screen stays
    // on only while this composable is shown.
    DisposableEffect(currentView) {
        currentView.keepScreenOn = true
        onDispose {
            currentView.keepScreenOn = false
        }
    }
}

@Composable
fun ScrollToTopButton(
    scrollState: ScrollState,
    modifier: Modifier,
) {
    // Nothing to scroll back from when the content fits on screen
    if (scrollState.maxValue == 0) {
        return
    }

    // animateScrollTo is a suspend function, so the click launches it in a scope tied to this
    // composition. That scope is cancelled if the button leaves composition in the middle of the
    // animation.
    val scope = rememberCoroutineScope()
    TextButton(
        onClick = {
            scope.launch {
                scrollState.animateScrollTo(0)
            }
        },
        modifier = modifier,
    ) {
        Text(stringResource(R.string.song_scroll_to_top))
    }
    // The spacer is emitted only after the early return, so short content gets neither the button
    // nor the extra 24dp gap.
    Spacer(Modifier.height(24.dp))
}

@Composable
fun SheetLoadFailed(
    showLyricsEnabled: Boolean,
    onShowLyrics: () -> Unit = {},
) {
    // buttonText is null when lyrics cannot be offered. onShowLyrics defaults to a no-op for
    // callers such as LyricsContent that never enable the button.
    EmptyState(
        text = stringResource(R.string.song_empty_state_load_failed_title),
        secondaryText = stringResource(R.string.song_empty_state_load_failed_description),
        imageVector = Icons.Filled.MusicOff,
        buttonText = if (showLyricsEnabled) stringResource(R.string.song_empty_state_show_lyrics) else null,
        onButtonClick = onShowLyrics,
        modifier = Modifier.padding(horizontal = 32.dp),
    )
}

@Composable
fun SongContent(
    uiState: SongUiState,
    songOptions: List<SongTab>,
    onShowLyrics: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val songResults by uiState.songResultsFlow.collectAsStateWithLifecycle()
    val songTab by uiState.songTabFlow.collectAsStateWithLifecycle()

    // Takes the first result of the type the tab needs. Tabs other than these three give null, and
    // so does a tab whose result has not arrived yet. For example, with SongTab.MusicPdf and a
    // list that holds only a LyricsResult, songResult is null and the spinner shows.
    val songResult = when (songTab) {
        SongTab.Lyrics -> songResults.filterIsInstance<LyricsResult>().firstOrNull()
        SongTab.MusicResizable -> songResults.filterIsInstance<XmlResult>().firstOrNull()
        SongTab.MusicPdf -> songResults.filterIsInstance<MobilePdfResult>().firstOrNull()
        else -> null
    }
    // Looked up apart from the tab, so the MusicXML view can still show extra verses from the
    // lyrics result.
    val lyricsResult = songResults.filterIsInstance<LyricsResult>().firstOrNull()

    val interactionSource = remember { MutableInteractionSource() }

    // This spinner row is drawn in addition to the Box below, not instead of it. With a null
    // result, the Box's when falls to its empty branch.
    if (songResult == null) {
        Row(modifier = modifier.padding(start = 8.dp, top = 16.dp, end = 8.dp)) {
            CircularProgressIndicator()
        }
    }

    // A long press anywhere toggles full screen. onClick is a no-op because combinedClickable
    // requires it, and indication is null so no ripple appears.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onLongClick = { uiState.onToggleFullScreen() },
                onClick = {},
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // BusyResult is tested first, so a result that is also a BusyResult shows Downloading
        // rather than its renderer. showLyricsEnabled is true only when songOptions contains the
        // Lyrics tab.
        when (songResult) {
            is BusyResult -> Downloading()

            is LyricsResult -> LyricsContent(
                lyricsResult = songResult,
                state = uiState,
                content = content,
            )

            is MobilePdfResult -> PdfContent(
                pdfResult = songResult,
                state = uiState,
                showLyricsEnabled = songOptions.contains(SongTab.Lyrics),
                onShowLyrics = onShowLyrics,
                content = content,
            )

            is XmlResult -> XmlContent(
                musicResult = songResult,
                lyricsResult = lyricsResult,
                state = uiState,
                showLyricsEnabled = songOptions.contains(SongTab.Lyrics),
                onShowLyrics = onShowLyrics,
                content = content,
            )

            else -> {}
        }
    }
}

@Composable
fun TopicChipRow(
    state: SongUiState,
    songTopicList: List<Topic>?,
) {
    FlowRow(
        modifier = Modifier.padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A null list leaves an empty, padded FlowRow. Each topic becomes one chip whose click
        // goes to onTopicClick.
        songTopicList?.forEach { topic ->
            AssistChip(
                onClick = { state.onTopicClick(topic) },
                label = { Text(topic.name.value) },
            )
        }
    }
}

@Composable
fun WebViewPage(
    data: WebViewData,
    imageRenditions: String?,
    modifier: Modifier,
    onToggleFullScreen: () -> Unit,
    onNavigate: (NavigationRoute) -> Unit,
    onToggleTopics: () -> Unit,
) {
    val context = LocalContext.current

    // The factory is remembered under these keys, so recomposition does not hand AndroidView a new
    // lambda every time. It ignores the Context that AndroidView supplies and uses the
    // composition's LocalContext. Navigation values that are not a NavigationRoute are dropped by
    // the as? cast.
    val factory = remember(context, imageRenditions, onNavigate, onToggleFullScreen) {
        { _: Context ->
            LyricsWebView(
                context = context,
                imageRenditions = imageRenditions,
                onNavigate = { (it as? NavigationRoute)?.let(onNavigate) },
                onDoubleTap = onToggleFullScreen,
                onRendered = {},
            )
        }
    }

    AndroidView(
        modifier = modifier,
        factory = factory,
        update = {
            it.loadDataWithBaseURL(data.url, data.html, data.mimeType, data.encoding, null)
        },
    )
}

@Composable
fun XmlContent(
    musicResult: XmlResult,
    lyricsResult: LyricsResult?,
    state: SongUiState,
    showLyricsEnabled: Boolean,
    onShowLyrics: () -> Unit,
    content: @Composable () -> Unit,
) {
    val musicBackground by state.musicBackgroundFlow.collectAsStateWithLifecycle()

    val musicRenderingData = musicResult.musicRenderingData
    val sheetRenderingData = musicResult.sheetRenderingData
    // All four conditions must hold: a Success state, both rendering data objects present, and the
    // MusicXML file still on disk. If any fails, the failure screen shows instead.
    if (
        musicResult.state == LoadState.Success &&
        musicRenderingData != null &&
        sheetRenderingData != null &&
        musicRenderingData.musicXmlFile.exists()
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Wrapping the page in AppTheme with the music background's dark flag makes
            // AppTheme.colorScheme below return the matching background and text colours for the
            // score.
            AppTheme(darkTheme = musicBackground.isDarkMode()) {
                // The caller's content becomes the score's header and ExtraVerses its footer. The
                // score is therefore framed by the shared header above and any extra lyrics verses
                // below.
                SeeScorePage(
                    seeScoreKey = SeeScoreLicenceKey.SacredMusicKey,
                    musicXmlFile = musicRenderingData.musicXmlFile,
                    typefaceLoader = sheetRenderingData.typefaceLoader,
                    scale = sheetRenderingData.magnification,
                    modifier = Modifier.fillMaxSize(),
                    title = musicRenderingData.songTitle,
                    appearanceBackgroundColor = AppTheme.colorScheme.background,
                    appearanceTextColor = AppTheme.colorScheme.onBackground,
                    onDoubleClick = state.onToggleFullScreen,
                    header = content,
                    footer = { ExtraVerses(lyricsResult = lyricsResult, state = state) },
                )
            }
        }
    } else {
        SheetLoadFailed(
            showLyricsEnabled = showLyricsEnabled,
            onShowLyrics = onShowLyrics,
        )
    }
}
