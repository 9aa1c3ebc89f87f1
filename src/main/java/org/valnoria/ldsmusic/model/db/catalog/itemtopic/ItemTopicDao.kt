/*
 * Returns live lists of items tagged with a topic through item_topic. Each item is joined to its
 * collection, and columns map by alias onto TopicSongItem. Each Flow re-emits when the queried
 * tables change.
 */
package org.valnoria.ldsmusic.model.db.catalog.itemtopic

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ItemTopicDao {
    /**
     * DISTINCT drops repeated item_topic links for the same item. Sorting uses collection title,
     * then the integer number, then title, so item 9 comes before item 12.
     */
    @Query(
        "SELECT DISTINCT " +
        "i.id as itemId," +
        "c.id as collectionId," +
        "c.title as collectionTitle," +
        "i.numberAsString as itemNumber," +
        "i.title as itemTitle," +
        "i.subtitle as itemSubtitle" +
        " FROM item i" +
        " INNER JOIN item_topic it ON i.id = it.item_id" +
        " INNER JOIN collection c ON i.collection_id = c.id" +
        " WHERE it.topic_id = :topicId" +
        " ORDER BY c.title, i.numberAsInt, i.title"
    )
    /**
     * The column aliases must stay equal to TopicSongItem's constructor parameter names.
     */
    fun findAllByTopicId(topicId: Long): Flow<List<TopicSongItem>>

    /**
     * Uses the same query restricted to one collection. Only items in that collection and tagged
     * with the topic are returned.
     */
    @Query(
        "SELECT DISTINCT " +
        "i.id as itemId," +
        "c.id as collectionId," +
        "c.title as collectionTitle," +
        "i.numberAsString as itemNumber," +
        "i.title as itemTitle," +
        "i.subtitle as itemSubtitle" +
        " FROM item i" +
        " INNER JOIN item_topic it ON i.id = it.item_id" +
        " INNER JOIN collection c ON i.collection_id = c.id" +
        " WHERE i.collection_id = :collectionId and it.topic_id = :topicId" +
        " ORDER BY c.title, i.numberAsInt, i.title"
    )
    /**
     * The result is ordered as in findAllByTopicId. The collection-title sort has no effect here,
     * because every row shares one collection.
     */
    fun findAllByCollectionIdAndTopicId(collectionId: Long, topicId: Long): Flow<List<TopicSongItem>>
}
