/*
 * Implements DownloadedMusicXmlDao on a RoomDatabase. Upsert writes through one insert adapter
 * that is built in init. findAll and getDownloadedMusicXml prepare SQL, step through the result
 * rows and map the columns back into DownloadedMusicXml. Locale and document ID are stored as the
 * text of their value wrappers, and the last-modified date passes through DateConverters as a
 * string in both directions. Each read closes its statement in a finally block, so the statement
 * is released even when mapping throws.
 */
package org.valnoria.ldsmusic.model.db.app.downloadedmusicxml

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import java.time.OffsetDateTime
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.db.converter.DateConverters
import kotlin.reflect.KClass

public class DownloadedMusicXmlDao_Impl(
  __db: RoomDatabase,
) : DownloadedMusicXmlDao {
  private val __dateConverters: DateConverters = DateConverters()

  private val __db: RoomDatabase

  /**
   * Holds the INSERT SQL and the binding logic for upsert; it is created once in init and reused
   * on every call.
   */
  private val __insertAdapterOfDownloadedMusicXml: EntityInsertAdapter<DownloadedMusicXml>
  init {
    this.__db = __db
    this.__insertAdapterOfDownloadedMusicXml = object : EntityInsertAdapter<DownloadedMusicXml>() {
      // A second upsert for the same locale and documentId replaces the whole row, including its
      // date.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DownloadedMusicXml` (`locale`,`documentId`,`lastModifiedDate`) VALUES (?,?,?)"

      // Binds in the column order of the INSERT: locale to placeholder 1, documentId to 2 and the
      // date string to 3.
      protected override fun bind(statement: SQLiteStatement, entity: DownloadedMusicXml) {
        val _tmpLocale: String? = entity.locale.value
        checkNotNull(_tmpLocale) {
          "Cannot bind NULLABLE value 'value' of inline class 'LegacyLocaleCode' to a NOT NULL column."
        }
        statement.bindText(1, _tmpLocale)
        val _tmpDocumentId: String? = entity.documentId.value
        checkNotNull(_tmpDocumentId) {
          "Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column."
        }
        statement.bindText(2, _tmpDocumentId)
        val _tmp: String? = DateConverters.fromOffsetDateTimeToString(entity.lastModifiedDate)
        // If the converter yields null, the date column is stored as NULL, and both reads in this
        // class then throw on that row.
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
      }
    }
  }

  /**
   * Runs as a write (not read-only) inside a transaction; the INSERT OR REPLACE in the adapter
   * makes this an upsert keyed on locale and documentId.
   */
  public override suspend fun upsert(xml: DownloadedMusicXml): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDownloadedMusicXml.insert(_connection, xml)
  }

  /**
   * Returns every row with no filter or ordering; an empty table gives an empty list.
   */
  public override suspend fun findAll(): List<DownloadedMusicXml> {
    val _sql: String = "SELECT * FROM DownloadedMusicXml"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are looked up by name once, before the loop, so the mapping does not
        // depend on the column order of SELECT *; a missing column throws.
        val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt, "locale")
        val _columnIndexOfDocumentId: Int = getColumnIndexOrThrow(_stmt, "documentId")
        val _columnIndexOfLastModifiedDate: Int = getColumnIndexOrThrow(_stmt, "lastModifiedDate")
        val _result: MutableList<DownloadedMusicXml> = mutableListOf()
        while (_stmt.step()) {
          val _tmpLocale: LegacyLocaleCode
          _tmpLocale = LegacyLocaleCode(_stmt.getText(_columnIndexOfLocale))
          val _tmpDocumentId: DocumentId
          _tmpDocumentId = DocumentId(_stmt.getText(_columnIndexOfDocumentId))
          val _tmpLastModifiedDate: OffsetDateTime
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfLastModifiedDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfLastModifiedDate)
          }
          val _tmp_1: OffsetDateTime? = DateConverters.fromStringToOffsetDateTime(_tmp)
          // A NULL date, or a string the converter turns into null, aborts the whole read with
          // IllegalStateException, so a single such row makes findAll fail rather than skip it.
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
          } else {
            _tmpLastModifiedDate = _tmp_1
          }
          _result.add(DownloadedMusicXml(_tmpLocale, _tmpDocumentId, _tmpLastModifiedDate))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the one row for this locale and document, or null if there is none; the primary key
   * allows at most one match.
   */
  public override suspend fun getDownloadedMusicXml(locale: LegacyLocaleCode, documentId: DocumentId): DownloadedMusicXml? {
    val _sql: String = "SELECT * FROM DownloadedMusicXml WHERE documentId = ? AND locale = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        checkNotNull(documentId) {
          "Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column."
        }
        // Placeholder 1 is documentId and placeholder 2 is locale, following the WHERE clause
        // rather than the parameter order; swapping them would compare each value against the
        // wrong column.
        _stmt.bindText(1, documentId.value)
        checkNotNull(locale) {
          "Cannot bind NULLABLE value 'value' of inline class 'LegacyLocaleCode' to a NOT NULL column."
        }
        _stmt.bindText(2, locale.value)
        val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt, "locale")
        val _columnIndexOfDocumentId: Int = getColumnIndexOrThrow(_stmt, "documentId")
        val _columnIndexOfLastModifiedDate: Int = getColumnIndexOrThrow(_stmt, "lastModifiedDate")
        val _result: DownloadedMusicXml?
        if (_stmt.step()) {
          val _tmpLocale: LegacyLocaleCode
          _tmpLocale = LegacyLocaleCode(_stmt.getText(_columnIndexOfLocale))
          val _tmpDocumentId: DocumentId
          _tmpDocumentId = DocumentId(_stmt.getText(_columnIndexOfDocumentId))
          val _tmpLastModifiedDate: OffsetDateTime
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfLastModifiedDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfLastModifiedDate)
          }
          val _tmp_1: OffsetDateTime? = DateConverters.fromStringToOffsetDateTime(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
          } else {
            _tmpLastModifiedDate = _tmp_1
          }
          _result = DownloadedMusicXml(_tmpLocale, _tmpDocumentId, _tmpLastModifiedDate)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Lists no converter classes to be supplied from outside; this class calls the date
     * conversions directly on the DateConverters class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
