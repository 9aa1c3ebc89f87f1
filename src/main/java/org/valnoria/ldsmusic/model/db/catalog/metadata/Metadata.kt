/*
 * A Room entity holding string values, each under a unique key.
 */
package org.valnoria.ldsmusic.model.db.catalog.metadata

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Metadata(
    @PrimaryKey
    val key: String,
    val value: String,
)
