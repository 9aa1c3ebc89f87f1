/*
 * A song result carrying a lyrics type and web view data, with success as the default.
 */
package org.valnoria.ldsmusic.model.repository

class LyricsResult(
    state: LoadState = LoadState.Success,
    val lyricsType: LyricsType,
    val webViewData: WebViewData = WebViewData(),
    val webViewExtraVerses: WebViewData = WebViewData()
) : SongResult(state)
