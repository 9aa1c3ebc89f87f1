/*
 * Room DAO for alphabetic sections, with no queries declared.
 */
package org.valnoria.ldsmusic.model.db.catalog.itemalphabeticsection

import androidx.room.Dao

@Dao
interface ItemAlphabeticSectionDao
