/*
 * Defines a Room table row for one topic, keyed by its id.
 */
package org.valnoria.ldsmusic.model.db.catalog.topic

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.valnoria.ldsmusic.domain.TopicId
import org.valnoria.ldsmusic.domain.TopicName

/**
 * With no tableName given, Room names the table after the class.
 */
@Entity
data class Topic(
    @PrimaryKey val id: TopicId,
    val abcPosition: Int,
    val abcSectionTitle: String,
    val name: TopicName,
)
