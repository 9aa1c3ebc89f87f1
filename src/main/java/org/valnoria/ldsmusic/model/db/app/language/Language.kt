/*
 * Holds one supported language, with its bcp47 tag, ISO locale, name and legacy code, as a row of
 * the Language table.
 */
package org.valnoria.ldsmusic.model.db.app.language

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.valnoria.ldsmusic.domain.IsoLocale
import org.valnoria.ldsmusic.domain.LanguageName
import org.valnoria.ldsmusic.domain.LegacyLocaleCode

@Entity(tableName = "Language")
data class Language(
    @PrimaryKey
    val bcp47: String,
    val isoLocale: IsoLocale,
    val languageName: LanguageName,
    val legacyCode: LegacyLocaleCode,
)
