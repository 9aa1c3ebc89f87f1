/*
 * Navigates to the song pager for one clicked document. The route carries the locale read at click
 * time, the model's topic and the id list that getDocumentIdsList returns.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import org.valnoria.ldsmusic.ux.songs.SongsPagerRoute
import org.valnoria.ldsmusic.domain.DocumentId

internal class SongClickedAction(
    private val model: SongsByTopicViewModel,
    private val documentId: String,
) {
    suspend operator fun invoke() {
        model.navigate(
            SongsPagerRoute(
                locale = model.localeFlow.value,
                documentId = DocumentId(documentId),
                topicId = model.topicId,
                songPagerDocumentList = model.getDocumentIdsList(),
            ),
            false
        )
    }
}
