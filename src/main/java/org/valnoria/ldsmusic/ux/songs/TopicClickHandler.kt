/*
 * Builds a topic click callback that opens that topic's song list in the current locale.
 */
package org.valnoria.ldsmusic.ux.songs

import org.valnoria.ldsmusic.model.db.catalog.topic.Topic
import org.valnoria.ldsmusic.ux.topics.songs.SongsByTopicRoute

internal fun topicClickHandler(model: SongsPagerViewModel): (topic: Topic) -> Unit = {
    model.navigate(SongsByTopicRoute(model.localeFlow.value, it.id), false)
}
