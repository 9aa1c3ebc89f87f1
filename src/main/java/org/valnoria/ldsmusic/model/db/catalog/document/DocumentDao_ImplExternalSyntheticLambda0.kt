/*
 * Runs a caller-supplied SQL query on a SQLite connection and turns each result row into a
 * DocumentView. Each DocumentId is bound as text to positions 1, 2, 3 and so on, and then the
 * publication id is bound at position `$_argCount` + 1. Rows are read by fixed column position 0
 * to 7, so the SELECT list in `$sql` must give these in order: id, title, subtitle, section title,
 * index title, renditions text, asset text and restricted flag. The statement is closed in a
 * finally block, so it is released on both normal and thrown exits.
 */
package org.valnoria.ldsmusic.model.db.catalog.document

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.model.db.converter.ImageAssetConverters
import org.valnoria.ldsmusic.model.db.converter.ImageRenditionsConverters
import org.valnoria.mobile.image.ImageAsset
import org.valnoria.mobile.image.ImageRenditions

/**
 * Holds the SQL text, the ids for the leading placeholders, the placeholder count those ids fill,
 * and the publication id for the placeholder after them.
 */
class DocumentDao_ImplExternalSyntheticLambda0(
    private final val `$sql`: String,
    private final val `$documentIds`: List<DocumentId>,
    private final val `$_argCount`: Int,
    private final val `$publicationId`: String?,
    // Every variant of this lambda runs the same query code.
    private val classId: Int,
) : Function1<SQLiteConnection, List<DocumentView>> {
    /**
     * Returns every row in the order SQLite steps through them, and an empty list when the query
     * matches nothing.
     */
    public override fun invoke(_connection: SQLiteConnection): List<DocumentView> {
        val _stmt: SQLiteStatement = _connection.prepare(`$sql`)
        try {
            var _argIndex: Int = 1
            // With ids A, B and C, the loop binds A to 1, B to 2 and C to 3, because SQLite
            // parameter positions start at 1.
            for (_item: DocumentId in `$documentIds`) {
                val _tmp: String? = _item.value
                // A null inner value makes error() throw IllegalStateException before anything is
                // bound, and the finally block still closes the statement.
                if (_tmp == null) {
                    error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
                }
                _stmt.bindText(_argIndex, _tmp)
                _argIndex++
            }
            // The position comes from `$_argCount` and not from the loop counter. With
            // `$_argCount` = 3, the publication id goes to position 4.
            _argIndex = `$_argCount` + 1
            if (`$publicationId` == null) {
                error("Cannot bind NULLABLE value 'value' of inline class 'PublicationId' to a NOT NULL column.")
            }
            _stmt.bindText(_argIndex, `$publicationId`)
            val _result: MutableList<DocumentView> = mutableListOf<DocumentView>()
            // step() returns false once no rows are left, which ends the loop.
            while (_stmt.step()) {
                val _item_1: DocumentView
                val _tmpId: DocumentId
                _tmpId = DocumentId(_stmt.getText(0))
                val _tmpTitle: DocumentTitle
                _tmpTitle = DocumentTitle(_stmt.getText(1))
                val _tmpSubtitle: String?
                if (_stmt.isNull(2)) {
                    _tmpSubtitle = null
                } else {
                    _tmpSubtitle = _stmt.getText(2)
                }
                val _tmpAbcSectionTitle: String?
                if (_stmt.isNull(3)) {
                    _tmpAbcSectionTitle = null
                } else {
                    _tmpAbcSectionTitle = _stmt.getText(3)
                }
                val _tmpAbcIndexTitle: String?
                if (_stmt.isNull(4)) {
                    _tmpAbcIndexTitle = null
                } else {
                    _tmpAbcIndexTitle = _stmt.getText(4)
                }
                val _tmp_1: String?
                if (_stmt.isNull(5)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getText(5)
                }
                val _tmpImageRenditions: ImageRenditions?
                _tmpImageRenditions = ImageRenditionsConverters.fromStringToImageRenditions(_tmp_1)
                val _tmp_2: String?
                if (_stmt.isNull(6)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(6)
                }
                val _tmpImageAsset: ImageAsset?
                _tmpImageAsset = ImageAssetConverters.fromStringToImageAsset(_tmp_2)
                val _tmp_3: Int
                // The flag is read as a 64-bit integer and narrowed to Int. Then 0 maps to false
                // and 1 maps to true.
                _tmp_3 = _stmt.getLong(7).toInt()
                val _tmpIsTextRestricted: Boolean
                _tmpIsTextRestricted = _tmp_3 != 0
                // The two null arguments stand for DocumentView fields that this query does not
                // select.
                _item_1 = DocumentView(_tmpId,_tmpTitle,_tmpSubtitle,_tmpAbcSectionTitle,_tmpAbcIndexTitle,_tmpImageRenditions,null,null,_tmpImageAsset,_tmpIsTextRestricted)
                _result.add(_item_1)
            }
            return _result
        } finally {
            // Closing here also covers the error() throws above, so the prepared statement is
            // released on every path.
            _stmt.close()
        }
    }
}
