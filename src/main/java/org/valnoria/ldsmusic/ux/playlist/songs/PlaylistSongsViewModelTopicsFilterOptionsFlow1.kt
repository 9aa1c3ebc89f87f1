package org.valnoria.ldsmusic.ux.playlist.songs

import org.valnoria.ldsmusic.domain.LegacyDocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode

internal class PlaylistSongsViewModelTopicsFilterOptionsFlow1(
    private val model: PlaylistSongsViewModel,
) : suspend (LegacyLocaleCode, List<LegacyDocumentId>) -> Any? {
    
    /**
     * Forwards both arguments unchanged. The result is typed Any?, so callers must cast it.
     */
    override suspend fun invoke(
        locale: LegacyLocaleCode,
        documentIds: List<LegacyDocumentId>,
    ): Any? =
        model.topicsFilterChipsUseCase.invoke(locale, documentIds)
}
