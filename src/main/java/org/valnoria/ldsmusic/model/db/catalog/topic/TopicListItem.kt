package org.valnoria.ldsmusic.model.db.catalog.topic

/*
 * Flat row for a topic together with its section.
 */
data class TopicListItem(
    val topicId: Long = 0L,
    val sectionId: Long = 0L,
    /** The topic's parent section title. */
    val sectionTitle: String = "",
    val topicName: String = "",
)
