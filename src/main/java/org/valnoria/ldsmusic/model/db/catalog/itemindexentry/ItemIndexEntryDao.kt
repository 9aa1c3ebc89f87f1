/*
 * Declares an empty Room DAO for item index entries, with no queries.
 */
package org.valnoria.ldsmusic.model.db.catalog.itemindexentry

import androidx.room.Dao

@Dao
interface ItemIndexEntryDao
