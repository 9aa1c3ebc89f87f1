package org.valnoria.ldsmusic.ux.songs.song

import android.content.Context

/**
 * Factory for an AndroidView; the context handed to the factory is ignored in favor of [context].
 */
internal fun lyricsWebViewFactory(context: Context, text: String, onPlay: () -> Unit, onToggleFavorites: () -> Unit, onStop: (Any) -> Unit): (Context) -> LyricsWebView = {
LyricsWebView(context, { value -> onStop(value) }, text, onPlay, onToggleFavorites)
}
