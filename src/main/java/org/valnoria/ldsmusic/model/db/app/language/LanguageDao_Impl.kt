/*
 * Carries out each LanguageDao query against the Room database over its SQLite connection. Writes
 * run through performSuspending inside a transaction, and reads run on a read-only connection
 * without one. The value classes IsoLocale, LanguageName and LegacyLocaleCode are stored as their
 * text. They are unwrapped when binding and wrapped again when reading rows, so no type converters
 * are needed.
 */
package org.valnoria.ldsmusic.model.db.app.language

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import org.valnoria.ldsmusic.domain.IsoLocale
import org.valnoria.ldsmusic.domain.LanguageName
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import kotlin.reflect.KClass

@Suppress(names = ["RemoveRedundantQualifierName", "FunctionName", "LocalVariableName"])
class LanguageDao_Impl(
  `__db`: RoomDatabase,
) : LanguageDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfLanguage: EntityInsertAdapter<Language>
  init {
    this.__db = `__db`
    // Built once and reused by insertAll; it binds the four Language fields by position, in the
    // same order as the column list.
    this.__insertAdapterOfLanguage = object : EntityInsertAdapter<Language>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `Language` (`bcp47`,`isoLocale`,`languageName`,`legacyCode`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, `entity`: Language) {
        statement.bindText(1, `entity`.bcp47)
        val _tmpValue: String? = `entity`.isoLocale.value
        // The value classes hold nullable text but the columns are NOT NULL, so a null value
        // throws here before anything is bound for this row.
        if (_tmpValue == null) error("Cannot bind NULLABLE value 'value' of inline class 'IsoLocale' to a NOT NULL column.")
        statement.bindText(2, _tmpValue)
        val _tmpValue_1: String? = `entity`.languageName.value
        if (_tmpValue_1 == null) error("Cannot bind NULLABLE value 'value' of inline class 'LanguageName' to a NOT NULL column.")
        statement.bindText(3, _tmpValue_1)
        val _tmpValue_2: String? = `entity`.legacyCode.value
        if (_tmpValue_2 == null) error("Cannot bind NULLABLE value 'value' of inline class 'LegacyLocaleCode' to a NOT NULL column.")
        statement.bindText(4, _tmpValue_2)
      }
    }
  }

  /**
   * Runs inside one transaction, so a failing row ends the whole call, whether it is a duplicate
   * bcp47 under OR ABORT or a null in bind.
   */
  public override suspend fun insertAll(languages: List<Language?>?): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLanguage.insert(_connection, languages)
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM Language"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public override suspend fun findAllLanguageIdAndLocale(): List<Language> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM language"
    // Column indexes are looked up by name once, before the loop, and a missing column throws.
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfBcp47: Int = getColumnIndexOrThrow(_stmt, "bcp47")
      val _columnIndexOfIsoLocale: Int = getColumnIndexOrThrow(_stmt, "isoLocale")
      val _columnIndexOfLanguageName: Int = getColumnIndexOrThrow(_stmt, "languageName")
      val _columnIndexOfLegacyCode: Int = getColumnIndexOrThrow(_stmt, "legacyCode")
      val _result: MutableList<Language> = mutableListOf()
      // Each step moves to the next row; every column is read with getText and no null check, as
      // all four columns are NOT NULL.
      while (_stmt.step()) {
        val _item: Language
        val _tmpBcp47: String
        _tmpBcp47 = _stmt.getText(_columnIndexOfBcp47)
        val _tmpIsoLocale: IsoLocale
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfIsoLocale)
        _tmpIsoLocale = IsoLocale(_tmp)
        val _tmpLanguageName: LanguageName
        val _tmp_1: String
        _tmp_1 = _stmt.getText(_columnIndexOfLanguageName)
        _tmpLanguageName = LanguageName(_tmp_1)
        val _tmpLegacyCode: LegacyLocaleCode
        val _tmp_2: String
        _tmp_2 = _stmt.getText(_columnIndexOfLegacyCode)
        _tmpLegacyCode = LegacyLocaleCode(_tmp_2)
        _item = Language(_tmpBcp47,_tmpIsoLocale,_tmpLanguageName,_tmpLegacyCode)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Returns a list of non-null codes; List is covariant, so this still overrides the interface's
   * List<LegacyLocaleCode?>.
   */
  public override suspend fun findAllLegacyCode(): List<LegacyLocaleCode> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT legacyCode FROM language"
    _connection.prepare(_sql).use { _stmt ->
      val _result: MutableList<LegacyLocaleCode> = mutableListOf()
      while (_stmt.step()) {
        val _item: LegacyLocaleCode
        val _tmp: String
        // Index 0 is the only column the query selects.
        _tmp = _stmt.getText(0)
        _item = LegacyLocaleCode(_tmp)
        _result.add(_item)
      }
      _result
    }
  }

  public override suspend fun findNativeNameByLocale(locale: LegacyLocaleCode): LanguageName? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT languageName from language WHERE legacyCode = ?"
    _connection.prepare(_sql).use { _stmt ->
      val _value: String? = locale.value
      if (_value == null) error("Cannot bind NULLABLE value 'value' of inline class 'LegacyLocaleCode' to a NOT NULL column.")
      // Parameters are numbered from 1, so this binds the single placeholder.
      _stmt.bindText(1, _value)
      val _result: LanguageName?
      if (_stmt.step()) {
        val _tmp: String?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(0)
        }
        _result = _tmp?.let { LanguageName(it) }
      } else {
        _result = null
      }
      _result
    }
  }

  public companion object {
    /**
     * Empty because every column maps straight to text through the value classes.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
