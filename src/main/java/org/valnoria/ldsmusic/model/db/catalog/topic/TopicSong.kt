package org.valnoria.ldsmusic.model.db.catalog.topic

/*
 * Flat row for a song belonging to a topic, with its collection details.
 */
data class TopicSong(
    val itemId: Long = 0L,
    val collectionId: Long = 0L,
    val collectionTitle: String = "",
    val collectionPosition: Int = 0,
    val alphaSectionPosition: Int? = null,
    val alphaPosition: Int = 0,
    val itemNumber: String? = null,
    val itemTitle: String = "",
    val itemSubtitle: String? = null,
    /** The topic this song belongs to. */
    val topicId: Long = 0L,
)
