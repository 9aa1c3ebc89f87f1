/*
 * Serializable navigation route to the songs of one topic in one locale.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import kotlinx.serialization.Serializable
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.TopicId
import org.valnoria.mobile.navigation.NavigationRoute

@Serializable
data class SongsByTopicRoute(val locale: LegacyLocaleCode, val topicId: TopicId) : NavigationRoute {
    /**
     * This empty companion gives typeMap an extension receiver.
     */
    companion object
}
