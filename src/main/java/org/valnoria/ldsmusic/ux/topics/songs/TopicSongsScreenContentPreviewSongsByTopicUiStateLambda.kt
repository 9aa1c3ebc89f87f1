/*
 * Function object over DocumentId whose invoke ignores its argument and returns Unit.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import org.valnoria.ldsmusic.domain.DocumentId

private object TopicSongsScreenContentPreviewSongsByTopicUiStateLambda : (DocumentId) -> Unit {
    override fun invoke(p1: DocumentId) = Unit
}
