/*
 * Empty Room DAO for localized collection titles; it declares no queries.
 */
package org.valnoria.ldsmusic.model.db.catalog.collectionlocalizedtitles

import androidx.room.Dao

@Dao
interface CollectionLocalizedTitlesDao {
}
