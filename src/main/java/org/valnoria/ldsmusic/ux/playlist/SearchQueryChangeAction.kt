/*
 * Wraps onSearchQueryChange as a callback that forwards the query text unchanged.
 */
package org.valnoria.ldsmusic.ux.playlist

internal class SearchQueryChangeAction(private val receiver: PlaylistsViewModel) :
    kotlin.jvm.functions.Function1<String, Unit> {

    override fun invoke(query: String) = receiver.onSearchQueryChange(query)
}
