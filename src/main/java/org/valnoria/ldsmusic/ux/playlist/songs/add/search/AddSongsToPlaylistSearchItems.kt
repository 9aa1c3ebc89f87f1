package org.valnoria.ldsmusic.ux.playlist.songs.add.search

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Lazy items of the add-songs search results (results arg0, ui state arg1, arg2) for the
 * list content p1.
 * R8 had merged this body into coil.compose.UtilsLambda2 (id 19).
 */
internal fun addSongsToPlaylistSearchItems(arg0: Any?, arg1: Any?, arg2: Any?, p1: Any?): Any? {
    val content: LazyListIntervalContent = p1 as LazyListIntervalContent
    // The item count is the result list read at this call. With key null, items are keyed by
    // position.
    val searchResults: List<*> = (arg0 as State<*>).value as List<*>
    val defaultContentType = AddSongsToPlaylistSearchScreenKtItemsDefaultContentType
    content.items(
      count = searchResults.size,
      key = null,
      contentType = AddSongsToPlaylistSearchScreenKtItemsContentType(defaultContentType, searchResults),
      itemContent = ComposableLambdaImpl(-632812321,
          AddSongsToPlaylistSearchScreenKtItemsContent(searchResults,
              arg1 as AddSongsToPlaylistSearchUiState, arg2 as State<*>),
          true),
    )
    return Unit
}
