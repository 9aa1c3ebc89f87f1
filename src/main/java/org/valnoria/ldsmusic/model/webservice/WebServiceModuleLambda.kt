/*
 * A single Function1 whose integer id selects one of several unrelated bodies: Ktor plugin setup,
 * JSON builder options, a header name check, quoted SQL fragments, and Room-style statements run
 * on a SQLiteConnection or a SQLiteDatabase. The caller must pass an argument whose runtime type
 * matches the chosen branch, or the cast throws ClassCastException. Each statement branch closes
 * its statement in a finally block or through use, so the statement is released even if stepping
 * or reading throws. The result is Unit for setup and write branches, and a list, String, Int,
 * Boolean or null otherwise.
 */
package org.valnoria.ldsmusic.model.webservice

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.http.HttpHeaders
import java.time.OffsetDateTime
import kotlinx.serialization.json.JsonBuilder
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.TopicId
import org.valnoria.ldsmusic.model.db.catalog.topic.Topic
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.catalog.CatalogDatabaseRepository
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository
import org.sqlite.database.sqlite.SQLiteDatabase

// Shared function object; the id selects which lambda body runs.
@Suppress("ktlint", "RemoveRedundantQualifierName", "UNCHECKED_CAST")
class WebServiceModuleLambda(
    private val id: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? =
        when (id) {
            0 ->
                run {
                    KtorClientDefaults.defaultSetup(p as LoggingConfig)
                    Unit
                }
            1 ->
                run {
                    // This statement returns no rows, so a single step runs the delete.
                    val statement = (p as SQLiteConnection).prepare("DELETE FROM language")
                    try {
                        statement.step()
                    } finally {
                        statement.close()
                    }
                    Unit
                }
            2 ->
                run {
                    val statement = (p as SQLiteConnection).prepare("SELECT legacyCode from language")
                    try {
                        val _result = ArrayList<LegacyLocaleCode>()
                        // step returns true once per row, so each legacyCode is wrapped in turn,
                        // and an empty table gives an empty list.
                        while (statement.step()) {
                            _result.add(LegacyLocaleCode(statement.getText(0)))
                        }
                        _result
                    } finally {
                        statement.close()
                    }
                }
            11 ->
                (p as DocumentMediaType).let { "'${it.name}'" }
            17 ->
                run {
                    val statement = (p as SQLiteConnection).prepare("SELECT * FROM Topic ORDER BY abcPosition")
                    try {
                        // The indexes are looked up once before the loop, and the lookup throws if
                        // SELECT * does not return that column.
                        val _columnIndexOfId = getColumnIndexOrThrow(statement, "id")
                        val _columnIndexOfAbcPosition = getColumnIndexOrThrow(statement, "abcPosition")
                        val _columnIndexOfAbcSectionTitle = getColumnIndexOrThrow(statement, "abcSectionTitle")
                        val _columnIndexOfName = getColumnIndexOrThrow(statement, "name")
                        val _result = ArrayList<Topic>()
                        while (statement.step()) {
                            val _item =
                                Topic(
                                    id = TopicId(statement.getText(_columnIndexOfId)),
                                    abcPosition = statement.getLong(_columnIndexOfAbcPosition).toInt(),
                                    abcSectionTitle = statement.getText(_columnIndexOfAbcSectionTitle),
                                    name = statement.getText(_columnIndexOfName),
                                )
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        statement.close()
                    }
                }
            18 ->
                run {
                    val statement = (p as SQLiteConnection).prepare("SELECT value FROM metadata WHERE `key` = ?")
                    try {
                        statement.bindText(1, "catalogVersion")
                        // This returns null when no row has the key catalogVersion or when the
                        // stored value is NULL.
                        if (statement.step() && !statement.isNull(0)) statement.getText(0) else null
                    } finally {
                        statement.close()
                    }
                }
            19 ->
                (p as DocumentMediaType).let { "'${it.name}'" }
            20 ->
                run {
                    // Every playlist row shifts by the bound amount and is marked dirty. With 1
                    // bound, positions 0, 1, 2 become 1, 2, 3.
                    val statement = (p as SQLiteConnection).prepare("UPDATE Playlist SET position = position + ?, dirty = 1")
                    try {
                        statement.bindLong(1, 1L)
                        statement.step()
                    } finally {
                        statement.close()
                    }
                    Unit
                }
            // use closes the statement. count(*) yields one row, so the 0 fallback applies only if
            // step reports no row.
            21 -> (p as SQLiteConnection).prepare("SELECT count(*) FROM Playlist").use { statement ->
                if (statement.step()) statement.getLong(0).toInt() else 0
            }
            22 ->
                run {
                    // The leading and trailing whitespace in the SQL text does not change the
                    // statement.
                    val statement =
                        (p as SQLiteConnection).prepare(
                            "\n    DELETE FROM Playlist\n    WHERE syncedToServer = 1\n    ",
                        )
                    try {
                        statement.step()
                    } finally {
                        statement.close()
                    }
                    Unit
                }
            // This returns the same placeholder whatever the argument is.
            23 -> "?"
            24 ->
                run {
                    (p as SQLiteDatabase).execSQL(CatalogDatabaseRepository.DELETE_OLD_MEDIA_SQL)
                    Unit
                }
            // This quotes the value's toString rather than its name, unlike ids 11 and 19.
            25 -> "'${p as DocumentMediaType}'"
            // The comparison is case-sensitive, so "authorization" yields false.
            26 -> (p as String) == HttpHeaders.Authorization
            27 ->
                run {
                    val builder = p as JsonBuilder
                    // With these settings, unknown JSON keys are skipped, and lenient parsing
                    // accepts relaxed syntax. Nulls or unknown enum values for non-null properties
                    // fall back to their defaults.
                    builder.prettyPrint = false
                    builder.isLenient = true
                    builder.coerceInputValues = true
                    builder.ignoreUnknownKeys = true
                    Unit
                }
            28 ->
                run {
                    KtorClientDefaults.defaultSetup(p as ContentNegotiationConfig)
                    Unit
                }
            else ->
                run {
                    // Any unlisted id, such as 3 or 12, lands here and needs a LoggingConfig, the
                    // same as id 0.
                    KtorClientDefaults.defaultSetup(p as LoggingConfig)
                    Unit
                }
        }
}
