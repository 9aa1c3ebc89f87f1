/*
 * Sets media types that are not among the DocumentMediaType entries to 'UNKNOWN', then rewrites
 * PlaylistItem language codes using the pairs in LanguageRepository.localeMappings.
 */
package org.valnoria.ldsmusic.model.db.userdata.migration

import androidx.sqlite.db.SupportSQLiteDatabase
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository

class UserDataMigration9(startVersion: Int, endVersion: Int)
    : UserDataMigration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        super.migrate(db)

        // Each entry's string form is quoted and joined with commas, so two entries A and B give
        // NOT IN ('A', 'B'); for a NULL mediaType, NOT IN yields NULL, so such rows stay
        // unchanged.
        db.execSQL(
            """
            UPDATE PlaylistItem 
            SET mediaType = 'UNKNOWN' 
            WHERE mediaType NOT IN (${DocumentMediaType.entries.joinToString { "'$it'" }})
            """.trimIndent()
        )

        // Runs one UPDATE per pair, replacing each key code found in isoCode with its mapped
        // value.
        LanguageRepository.localeMappings.forEach { (key, value) ->
            db.execSQL("UPDATE PlaylistItem SET isoCode = '$value' WHERE isoCode = '$key'")
        }
    }
}
