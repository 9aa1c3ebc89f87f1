/*
 * Room queries that look up a language's id from its iso6393 code, its code or name from its id,
 * or read every row.
 */
package org.valnoria.ldsmusic.model.db.catalog.language

import androidx.room.Dao
import androidx.room.Query

@Dao
interface LanguageDao {
    /**
     * Returns null when no row has that code; the two id lookups below likewise return null for an
     * unknown id.
     */
    @Query("""SELECT id FROM language WHERE iso6393 = :locale""")
    suspend fun findIdByLocale(locale: String): Long?

    @Query("""SELECT iso6393 FROM language WHERE id = :id""")
    suspend fun findLocaleById(id: Long): String?

    @Query("""SELECT name FROM language WHERE id = :id""")
    suspend fun findNameById(id: Long): String?

    @Query("""SELECT * FROM language""")
    suspend fun findAll(): List<Language>
}
