/*
 * Looks up the publication's songs once for the given locale and records in the supplied flow
 * whether content exists, refreshing the list when it does.
 */
package org.valnoria.ldsmusic.ux.songlist

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.db.types.SongListSortType
import org.valnoria.ldsmusic.ux.BaseViewModel

suspend fun SongListViewModel.verifyContentForLocale(
    contentResultFlow: MutableStateFlow<BaseViewModel.ContentResult>,
    locale: String,
) {
    val songListItems = run {
        // first() takes only the current emission, so this suspends until the flow emits once
        // rather than collecting later updates.
        catalogRepository.getPublicationFlow(
            locale,
            publicationId,
            "",
            SongListSortType.NUMERIC,
        ).first()
    }
    val foundItems = songListItems.isNotEmpty()
    val result =
        if (!foundItems) {
            // A locale with no stored native name yields an empty language label.
            val language = run { languageRepository.getLanguageNativeNameByLocale(LegacyLocaleCode(locale))?.value } ?: ""
            BaseViewModel.ContentMissing(
                language,
                { popBackStack() },
            )
        } else {
            refreshFlow.refresh()
            BaseViewModel.ContentExists
        }
    contentResultFlow.value = result
}
