/*
 * Reads audio rows by joining item, itemaudio and collection into ItemAudioMetaData. Each row also
 * reports whether a status 1 playlist entry references the item, and that entry's id. One lookup
 * works per item and the other works per collection and audio type.
 */
package org.valnoria.ldsmusic.model.db.catalog.itemaudio

import androidx.room.Dao
import androidx.room.Query
import org.valnoria.ldsmusic.model.db.types.ItemAudioType

@Dao
interface ItemAudioDao {

    /**
     * Returns each audio type stored for the item once; an item with no audio rows gives an empty
     * list.
     */
    @Query("SELECT DISTINCT type FROM itemaudio WHERE item_id = :itemId")
    suspend fun findAllAudioTypes(itemId: Long): List<ItemAudioType>

    /**
     * Type 2 audio is kept unless the item type is 104, 100 or 11, and types 1 and 4 are kept only
     * when isFavorite is above 0. Rows sort by the fixed rank 2, 1, 4, 3, 5, 6, 0, then any other
     * type, so a favorite with types 4 and 2 yields the type 2 row first. The inner joins drop
     * items that have no collection row.
     */
    @Query("""
        SELECT i.id AS item_id,
               exists(select * from player_playlist_item where status=1 and mediaId=i.id) AS playlistItem,
               (select id from player_playlist_item where status=1 and mediaId=i.id) AS playlistId,
               i.title,
               i.subtitle,
               c.id AS collection_id,
               i.image_renditions,
               a.type AS audio_type,
               a.url AS audio_url,
               a.fileSize AS audio_fileSize,
               a.duration AS audio_duration
        FROM item i
        INNER JOIN itemaudio a ON a.item_id = i.id
        INNER JOIN collection c ON c.id = i.collection_id
        WHERE i.id = :itemId
               AND (
                   (a.type = 2 AND i.type NOT IN (104, 100, 11)) OR ((i.isFavorite > 0) AND a.type = 1) OR ((i.isFavorite > 0) AND a.type = 4)
               )
        ORDER BY
            CASE a.type
                WHEN 2 THEN 0
                WHEN 1 THEN 1
                WHEN 4 THEN 2
                WHEN 3 THEN 3
                WHEN 5 THEN 4
                WHEN 6 THEN 5
                WHEN 0 THEN 6
                ELSE 7
            END ASC
    """)
    suspend fun findAllItemAudioMetaDataItems(itemId: Long): List<ItemAudioMetaData>

    /**
     * Returns one audio type across a whole collection in item position order; c.position is the
     * same on every row because c.id is fixed.
     */
    @Query("""
        SELECT i.id AS item_id,
               exists(select * from player_playlist_item where status=1 and mediaId=i.id) AS playlistItem,
               (select id from player_playlist_item where status=1 and mediaId=i.id) AS playlistId,
               i.title,
               i.subtitle,
               c.id AS collection_id,
               i.image_renditions,
               a.type AS audio_type,
               a.url AS audio_url,
               a.fileSize AS audio_fileSize,
               a.duration AS audio_duration
        FROM collection c
        INNER JOIN item i ON i.collection_id = c.id
        INNER JOIN itemaudio a ON a.item_id = i.id
        WHERE c.id = :collectionId
            AND i.type NOT IN (104, 100, 11)
            AND a.type = :audioType
        ORDER BY c.position, i.position
""")
    suspend fun findAllItemAudioMetaDataItems(collectionId: Long, audioType: ItemAudioType): List<ItemAudioMetaData>

    /**
     * True when any itemaudio row has exactly this url.
     */
    @Query("SELECT exists(select 1 from itemaudio where url = :sourceUri)")
    suspend fun containsUrl(sourceUri: String): Boolean
}
