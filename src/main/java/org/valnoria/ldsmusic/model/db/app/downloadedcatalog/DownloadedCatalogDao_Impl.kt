/*
 * Keeps rows of the DownloadedCatalog table and maps each one to a DownloadedCatalog holding a
 * language code, a language name, an installed version and a last sync time. Writes go through the
 * two statement adapters or direct SQL, and each runs through performSuspending inside a write
 * transaction. Lookups run read-only without a transaction. Every read method maps rows the same
 * way: it finds the columns by name, wraps the two strings in LegacyLocaleCode and LanguageName,
 * and parses lastSynced with DateConverters, throwing if the parse gives null. fixLastSynced fills
 * NULL lastSynced values, and the Flow method re-emits installed language codes whenever the table
 * changes.
 */
package org.valnoria.ldsmusic.model.db.app.downloadedcatalog

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import org.valnoria.ldsmusic.domain.LanguageName
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.db.converter.DateConverters
import kotlin.reflect.KClass

@Suppress("ktlint", "KotlinRedundantDiagnosticSuppress", "EXPERIMENTAL_API_USAGE", "REDUNDANT_NULLABLE", "RemoveRedundantQualifierName", "UNCHECKED_CAST")
internal class DownloadedCatalogDao_Impl(
  private val db: RoomDatabase,
) : DownloadedCatalogDao {
  private val dateConverters: DateConverters = DateConverters()

  /**
   * Builds the insert statement once and binds one entity per call, in column order. nullif sends
   * an id of 0 as NULL, while any other id is inserted as given, and OR REPLACE overwrites a row
   * that conflicts with it.
   */
  private val insertAdapterOfDownloadedCatalog: EntityInsertAdapter<DownloadedCatalog> = object : EntityInsertAdapter<DownloadedCatalog>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DownloadedCatalog` (`id`,`languageId`,`languageName`,`installedVersion`,`lastSynced`) VALUES (nullif(?, 0),?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: DownloadedCatalog) {
      statement.bindLong(1, entity.id)
      // If the wrapped value is null, checkNotNull throws IllegalStateException with this message
      // before anything runs, so no partial row is written.
      val _tmp: String = checkNotNull(entity.languageId.value) { "Cannot bind NULLABLE value 'value' of inline class 'LegacyLocaleCode' to a NOT NULL column." }
      statement.bindText(2, _tmp)
      val _tmp_1: String = checkNotNull(entity.languageName.value) { "Cannot bind NULLABLE value 'value' of inline class 'LanguageName' to a NOT NULL column." }
      statement.bindText(3, _tmp_1)
      statement.bindLong(4, entity.installedVersion)
      // When the converter returns null for the timestamp, the column is bound as SQL NULL instead
      // of text.
      val _tmp_2 = DateConverters.fromOffsetDateTimeToString(entity.lastSynced)
      if (_tmp_2 == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmp_2)
      }
    }
  }

  private val updateAdapterOfDownloadedCatalog: EntityDeleteOrUpdateAdapter<DownloadedCatalog> = object : EntityDeleteOrUpdateAdapter<DownloadedCatalog>() {
    // The id is bound twice: once as the new value and once in the WHERE clause. If no row has
    // that id, nothing changes and no error is raised. OR REPLACE deletes any other row that
    // conflicts on a key, so the update goes through.
    protected override fun createQuery(): String = "UPDATE OR REPLACE `DownloadedCatalog` SET `id` = ?,`languageId` = ?,`languageName` = ?,`installedVersion` = ?,`lastSynced` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DownloadedCatalog) {
      statement.bindLong(1, entity.id)
      val _tmp: String = checkNotNull(entity.languageId.value) { "Cannot bind NULLABLE value 'value' of inline class 'LegacyLocaleCode' to a NOT NULL column." }
      statement.bindText(2, _tmp)
      val _tmp_1: String = checkNotNull(entity.languageName.value) { "Cannot bind NULLABLE value 'value' of inline class 'LanguageName' to a NOT NULL column." }
      statement.bindText(3, _tmp_1)
      statement.bindLong(4, entity.installedVersion)
      val _tmp_3 = DateConverters.fromOffsetDateTimeToString(entity.lastSynced)
      if (_tmp_3 == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmp_3)
      }
      statement.bindLong(6, entity.id)
    }
  }

  /**
   * Runs as a write inside a transaction and returns the row id reported for the inserted or
   * replaced row.
   */
  public override suspend fun insert(downloadedCatalog: DownloadedCatalog): Long = performSuspending(db, false, true) { _connection ->
    val _result: Long = insertAdapterOfDownloadedCatalog.insertAndReturnId(_connection, downloadedCatalog)
    _result
  }

  /**
   * Runs as a write inside a transaction; the adapter's count of changed rows is dropped, so
   * callers cannot tell whether any row matched.
   */
  public override suspend fun update(downloadedCatalog: DownloadedCatalog): Unit = performSuspending(db, false, true) { _connection ->
    updateAdapterOfDownloadedCatalog.handle(_connection, downloadedCatalog)
  }

  /**
   * Removes every row with this language code. If no row matches, the table is left as it was and
   * no error is raised.
   */
  public override suspend fun deleteByLanguageId(languageId: LegacyLocaleCode): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM DownloadedCatalog WHERE languageId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, languageId.value)
      // One step runs the DELETE; the statement returns no rows to read.
      _stmt.step()
    }
  }

  /**
   * This is a read-only call with no transaction. Rows are ordered by language name.
   */
  public override suspend fun findAll(): List<DownloadedCatalog> = performSuspending(db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM DownloadedCatalog ORDER BY languageName"
    // use closes the prepared statement even when mapping a row throws.
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfLanguageId: Int = getColumnIndexOrThrow(_stmt, "languageId")
      val _columnIndexOfLanguageName: Int = getColumnIndexOrThrow(_stmt, "languageName")
      val _columnIndexOfInstalledVersion: Int = getColumnIndexOrThrow(_stmt, "installedVersion")
      val _columnIndexOfLastSynced: Int = getColumnIndexOrThrow(_stmt, "lastSynced")
      val _result: MutableList<DownloadedCatalog> = mutableListOf()
      // step returns false after the last row, so an empty table yields an empty list.
      while (_stmt.step()) {
        val _item: DownloadedCatalog
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpLanguageId: LegacyLocaleCode
        _tmpLanguageId = LegacyLocaleCode(_stmt.getText(_columnIndexOfLanguageId))
        val _tmpLanguageName: LanguageName
        _tmpLanguageName = LanguageName(_stmt.getText(_columnIndexOfLanguageName))
        val _tmpInstalledVersion: Long
        _tmpInstalledVersion = _stmt.getLong(_columnIndexOfInstalledVersion)
        val _tmpLastSynced: java.time.OffsetDateTime
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfLastSynced)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfLastSynced)
        }
        val _tmp_2: java.time.OffsetDateTime? = DateConverters.fromStringToOffsetDateTime(_tmp_1)
        // A null parse result ends the whole read with IllegalStateException, so no partial list
        // is returned. fixLastSynced exists to fill those NULL columns.
        if (_tmp_2 == null) {
          error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
        } else {
          _tmpLastSynced = _tmp_2
        }
        _item = DownloadedCatalog(_tmpId,_tmpLanguageId,_tmpLanguageName,_tmpInstalledVersion,_tmpLastSynced)
        _result.add(_item)
      }
      _result
    }
  }

  public override suspend fun findAllInstalled(): List<DownloadedCatalog> = performSuspending(db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM DownloadedCatalog WHERE installedVersion > 0 ORDER BY languageName"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfLanguageId: Int = getColumnIndexOrThrow(_stmt, "languageId")
      val _columnIndexOfLanguageName: Int = getColumnIndexOrThrow(_stmt, "languageName")
      val _columnIndexOfInstalledVersion: Int = getColumnIndexOrThrow(_stmt, "installedVersion")
      val _columnIndexOfLastSynced: Int = getColumnIndexOrThrow(_stmt, "lastSynced")
      val _result: MutableList<DownloadedCatalog> = mutableListOf()
      while (_stmt.step()) {
        val _item: DownloadedCatalog
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpLanguageId: LegacyLocaleCode
        _tmpLanguageId = LegacyLocaleCode(_stmt.getText(_columnIndexOfLanguageId))
        val _tmpLanguageName: LanguageName
        _tmpLanguageName = LanguageName(_stmt.getText(_columnIndexOfLanguageName))
        val _tmpInstalledVersion: Long
        _tmpInstalledVersion = _stmt.getLong(_columnIndexOfInstalledVersion)
        val _tmpLastSynced: java.time.OffsetDateTime
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfLastSynced)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfLastSynced)
        }
        val _tmp_2: java.time.OffsetDateTime? = DateConverters.fromStringToOffsetDateTime(_tmp_1)
        if (_tmp_2 == null) {
          error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
        } else {
          _tmpLastSynced = _tmp_2
        }
        _item = DownloadedCatalog(_tmpId,_tmpLanguageId,_tmpLanguageName,_tmpInstalledVersion,_tmpLastSynced)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Same installed filter as findAllInstalled, but it returns only the language codes as plain
   * strings, with no ORDER BY.
   */
  public override fun findAllInstalledLanguageIdsFlow(): Flow<List<String>> {
    val _sql: String = "SELECT languageId FROM DownloadedCatalog WHERE installedVersion > 0"
    // The flow is tied to the DownloadedCatalog table, so any write through Room to that table
    // runs the query again and emits a new list.
    return createFlow(db, false, arrayOf("DownloadedCatalog")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          // The query selects one column, so index 0 is languageId.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Returns null when no row has this code. If several rows match, only the first one returned by
   * the query is mapped.
   */
  public override suspend fun findByLanguageId(languageId: LegacyLocaleCode): DownloadedCatalog? = performSuspending(db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM DownloadedCatalog WHERE languageId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      val _tmp: String = checkNotNull(languageId.value) { "Cannot bind NULLABLE value 'value' of inline class 'LegacyLocaleCode' to a NOT NULL column." }
      // The argument is bound before the column lookups; the query itself runs only at the step
      // below.
      _stmt.bindText(_argIndex, _tmp)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfLanguageId: Int = getColumnIndexOrThrow(_stmt, "languageId")
      val _columnIndexOfLanguageName: Int = getColumnIndexOrThrow(_stmt, "languageName")
      val _columnIndexOfInstalledVersion: Int = getColumnIndexOrThrow(_stmt, "installedVersion")
      val _columnIndexOfLastSynced: Int = getColumnIndexOrThrow(_stmt, "lastSynced")
      val _result: DownloadedCatalog?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpLanguageId: LegacyLocaleCode
        _tmpLanguageId = LegacyLocaleCode(_stmt.getText(_columnIndexOfLanguageId))
        val _tmpLanguageName: LanguageName
        _tmpLanguageName = LanguageName(_stmt.getText(_columnIndexOfLanguageName))
        val _tmpInstalledVersion: Long
        _tmpInstalledVersion = _stmt.getLong(_columnIndexOfInstalledVersion)
        val _tmpLastSynced: java.time.OffsetDateTime
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfLastSynced)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfLastSynced)
        }
        val _tmp_2: java.time.OffsetDateTime? = DateConverters.fromStringToOffsetDateTime(_tmp_1)
        if (_tmp_2 == null) {
          error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
        } else {
          _tmpLastSynced = _tmp_2
        }
        _result = DownloadedCatalog(_tmpId,_tmpLanguageId,_tmpLanguageName,_tmpInstalledVersion,_tmpLastSynced)
      } else {
        _result = null
      }
      _result
    }
  }

  public override suspend fun fixLastSynced(lastSynced: java.time.OffsetDateTime): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "UPDATE DownloadedCatalog set lastSynced = ? WHERE lastSynced is NULL"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // If the converter returns null, NULL is bound and the NULL rows stay NULL.
      val _tmp_2: String? = DateConverters.fromOffsetDateTimeToString(lastSynced)
      if (_tmp_2 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp_2)
      }
      _stmt.step()
    }
  }

  public companion object {
    /**
     * The list is empty, so the database passes no converter instances to this class; date
     * conversion goes through direct calls on DateConverters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
