/*
 * Room DAO interface for source sections that declares no queries of its own.
 */
package org.valnoria.ldsmusic.model.db.catalog.sourcesection

import androidx.room.Dao

@Dao
interface SourceSectionDao
