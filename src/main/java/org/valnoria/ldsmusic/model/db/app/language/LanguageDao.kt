/*
 * Loads, clears and reads back the rows of the Language table.
 */
package org.valnoria.ldsmusic.model.db.app.language

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import org.valnoria.ldsmusic.domain.LanguageName
import org.valnoria.ldsmusic.domain.LegacyLocaleCode

@Dao
interface LanguageDao {

    /**
     * Uses the default ABORT conflict strategy, so a bcp47 that is already stored makes the insert
     * fail.
     */
    @Insert
    suspend fun insertAll(languages: List<Language?>?)

    @Query("DELETE FROM Language")
    suspend fun deleteAll()

    @Query("SELECT * FROM language")
    suspend fun findAllLanguageIdAndLocale(): List<Language>

    @Query("SELECT legacyCode FROM language")
    suspend fun findAllLegacyCode(): List<LegacyLocaleCode?>

    /**
     * Returns null when no row has this legacy code.
     */
    @Query("SELECT languageName from language WHERE legacyCode = :locale")
    suspend fun findNativeNameByLocale(locale: LegacyLocaleCode): LanguageName?
}
