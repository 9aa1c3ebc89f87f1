/*
 * A suspend function object that forwards a locale and document ids to the view model's
 * topicsFilterChipsUseCase and returns its result as Any?.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode

internal class PlaylistSongsViewModelTopicsFilterOptionsFlow1(
    private val model: PlaylistSongsViewModel,
) : suspend (LegacyLocaleCode, List<DocumentId>) -> Any? {
    
    override suspend fun invoke(
        locale: LegacyLocaleCode,
        documentIds: List<DocumentId>,
    ): Any? =
        model.topicsFilterChipsUseCase.invoke(locale, documentIds)
}
