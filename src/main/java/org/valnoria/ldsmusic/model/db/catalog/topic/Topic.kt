package org.valnoria.ldsmusic.model.db.catalog.topic

import org.valnoria.ldsmusic.domain.TopicId
import org.valnoria.ldsmusic.domain.TopicName

/**
 * Equality and hashing compare all four fields, not just id.
 */
data class Topic(
    val id: TopicId,
    val abcPosition: Int,
    val abcSectionTitle: String,
    val name: TopicName,
)
