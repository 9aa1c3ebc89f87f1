package coil.compose

import androidx.compose.ui.input.key.`Key$$ExternalSyntheticOutline0`
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import org.valnoria.ldsmusic.domain.SourceName
import org.valnoria.ldsmusic.domain.TopicId
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentTopic
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.model.db.catalog.topic.Topic
import org.valnoria.ldsmusic.model.db.converter.ImageAssetConverters
import org.valnoria.ldsmusic.model.db.converter.ImageRenditionsConverters
import org.valnoria.mobile.image.ImageAsset
import org.valnoria.mobile.image.ImageRenditions

/**
 * One function object whose behavior is picked by classId. arg means something different in each
 * branch, and p1 must be the type that branch casts to, or a ClassCastException is thrown. Ids not
 * listed fall to the else branch, which acts like 15.
 */
class UtilsLambda0(
  val arg: String?,
  val classId: Int,
) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    when (classId) {
      0 -> {
        // Sets arg as the description and marks the node as an image. Branches 15 and else set
        // only the description. A null arg throws.
        val configuration: SemanticsConfiguration = p1 as SemanticsConfiguration
        configuration.contentDescription = arg!!
        configuration.role = Role.Image
        return Unit
      }
      1 -> {
        // Fold step: while the accumulator is blank, the longer of it and arg wins, and a tie
        // keeps the accumulator. Once it has text, both go to the shared helper. arg must be
        // non-null.
        val acc: String = p1 as String
        val it: String? = arg
        return if (acc.isBlank()) {
          if (acc.length < it!!.length) it else acc
        } else `Key$$ExternalSyntheticOutline0`.`m$1`(it, acc)
      }
      2 -> {
        val connection: SQLiteConnection = p1 as SQLiteConnection
        val languageId = arg
        // A null languageId throws IllegalStateException before binding, and finally still closes
        // the statement. Deleting zero rows is not an error.
        val _stmt: SQLiteStatement = connection.prepare("DELETE FROM DownloadedCatalog WHERE languageId = ?")
        try {
          val _tmp: String = languageId ?: error("Cannot bind NULLABLE value 'value' of inline class 'LegacyLocaleCode' to a NOT NULL column.")
          _stmt.bindText(1, _tmp)
          _stmt.step()
          return Unit
        } finally {
          _stmt.close()
        }
      }
      3 -> {
        val connection: SQLiteConnection = p1 as SQLiteConnection
        val locale = arg
        // A null locale throws before binding. The statement is closed either way.
        val _stmt: SQLiteStatement = connection.prepare("DELETE FROM DownloadedPdf WHERE locale = ?")
        try {
          val _tmp: String = locale ?: error("Cannot bind NULLABLE value 'value' of inline class 'LegacyLocaleCode' to a NOT NULL column.")
          _stmt.bindText(1, _tmp)
          _stmt.step()
          return Unit
        } finally {
          _stmt.close()
        }
      }
      4 -> {
        val connection: SQLiteConnection = p1 as SQLiteConnection
        val catalogFolderId: String = arg!!
        // The WHERE on cfi drops publications with no folder row, so only the folder's own items
        // return: at most 4, in folder position order. A NULL imageRenditions still adds an entry
        // built from null.
        val _stmt: SQLiteStatement = connection.prepare(sql = "\n" +
            "        SELECT imageRenditions FROM  Publication p\n"
            + "        LEFT JOIN CatalogFolderItem cfi ON p.id = cfi.itemId\n"
            + "        WHERE cfi.catalogFolderId = ?\n"
            + "        ORDER BY cfi.position\n"
            + "        LIMIT 4\n"
            + "    ")
        try {
          _stmt.bindText(1, catalogFolderId)
          val _result: MutableList<ImageRenditions> = mutableListOf<ImageRenditions>()
          while (_stmt.step()) {
            val _tmp_1: String?
            if (_stmt.isNull(0)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getText(0)
            }
            _result.add(element = ImageRenditions(_tmp_1))
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      5 -> {
        val connection: SQLiteConnection = p1 as SQLiteConnection
        val catalogFolderId: String = arg!!
        // Same selection as branch 4, but for imageAssetId. Every row, NULL included, goes through
        // the converter, and the list type allows null entries.
        val _stmt: SQLiteStatement = connection.prepare(sql = "\n" +
            "        SELECT imageAssetId FROM  Publication p\n"
            + "        LEFT JOIN CatalogFolderItem cfi ON p.id = cfi.itemId\n"
            + "        WHERE cfi.catalogFolderId = ?\n"
            + "        ORDER BY cfi.position\n"
            + "        LIMIT 4\n"
            + "    ")
        try {
          _stmt.bindText(1, catalogFolderId)
          val _result: MutableList<ImageAsset?> = mutableListOf<ImageAsset?>()
          while (_stmt.step()) {
            val _tmp_1: String?
            if (_stmt.isNull(0)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getText(0)
            }
            _result.add(element = ImageAssetConverters.fromStringToImageAsset(_tmp_1))
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      6 -> {
        val connection: SQLiteConnection = p1 as SQLiteConnection
        val documentId: String? = arg
        // Source names for one document in abcPosition order. An unknown document gives an empty
        // list.
        val _stmt: SQLiteStatement = connection.prepare(sql = "\n"
            + "            SELECT s.name\n"
            + "            FROM DocumentSource ds \n"
            + "            JOIN Source s ON ds.sourceId = s.id \n"
            + "            WHERE ds.documentId = ?\n"
            + "            ORDER BY s.abcPosition\n"
            + "    ")
        try {
          val _tmp: String = documentId ?: error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
          _stmt.bindText(1, _tmp)
          val _result: MutableList<SourceName> = mutableListOf<SourceName>()
          while (_stmt.step()) {
            var _item: String
            _item = _stmt.getText(0)
            _result.add(element = SourceName(value = _item))
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      7 -> {
        val connection: SQLiteConnection = p1 as SQLiteConnection
        val query: String = arg!!
        // The query is bound to LIKE as given, with no wildcards added here.
        val _stmt: SQLiteStatement = connection.prepare(sql =
            "SELECT * FROM Topic WHERE Topic.name LIKE ? ORDER BY abcPosition")
        try {
          _stmt.bindText(1, query)
          val _cursorIndexOfId: Int
          // Columns are looked up by name because of SELECT *. A missing column throws here,
          // before any row is read.
          _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
          val _cursorIndexOfAbcPosition: Int
          _cursorIndexOfAbcPosition = getColumnIndexOrThrow(_stmt, "abcPosition")
          val _cursorIndexOfAbcSectionTitle: Int
          _cursorIndexOfAbcSectionTitle = getColumnIndexOrThrow(_stmt, "abcSectionTitle")
          val _cursorIndexOfName: Int
          _cursorIndexOfName = getColumnIndexOrThrow(_stmt, "name")
          val _result: MutableList<Topic> = mutableListOf<Topic>()
          while (_stmt.step()) {
            val _tmpId: String
            _tmpId = _stmt.getText(_cursorIndexOfId)
            val _item_1: TopicId = TopicId(value = _tmpId)
            // toInt keeps only the low 32 bits of the stored integer.
            val _tmpAbcPosition: Int = _stmt.getLong(_cursorIndexOfAbcPosition).toInt()
            val _tmpAbcSectionTitle: String?
            _tmpAbcSectionTitle = _stmt.getText(_cursorIndexOfAbcSectionTitle)
            val _tmpName: String?
            _tmpName = _stmt.getText(_cursorIndexOfName)
            _result.add(element = Topic(
              abcPosition = _tmpAbcPosition,
              id = _item_1,
              abcSectionTitle = _tmpAbcSectionTitle,
              name = _tmpName,
            ))
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      8 -> {
        val connection: SQLiteConnection = p1 as SQLiteConnection
        val query: String = arg!!
        // The query is bound to LIKE unchanged, so any wildcards must already be in it. At most
        // 100 rows come back, by abcPosition. With no grouping, a document in several publications
        // appears once per publication.
        val _stmt: SQLiteStatement = connection.prepare(sql =
            "SELECT d.id, d.title, p.titleShort AS subtitle, pd.number, d.abcSectionTitle AS sectionHeader, d.imageRenditions AS imageRenditions, d.imageAssetId AS imageAssetId, 0 as isDownloaded FROM Document d\n"
            + "        JOIN PublicationDocument pd ON pd.documentId = d.id\n"
            + "        JOIN Publication p ON p.id = pd.publicationId\n"
            + "        WHERE pd.documentId = d.id \n"
            + "        AND d.title LIKE ?\n"
            + "        ORDER BY d.abcPosition ASC LIMIT 100\n"
            + "    ")
        try {
          _stmt.bindText(1, query)
          // Indices are tied to the SELECT column order, and reordering the SELECT without these
          // silently shifts fields.
          val _cursorIndexOfNinId: Int = 0
          val _cursorIndexOfTitle: Int = 1
          val _cursorIndexOfSubtitle: Int = 2
          val _cursorIndexOfNumber: Int = 3
          val _cursorIndexOfSectionHeader: Int = 4
          val _cursorIndexOfImageRenditions: Int = 5
          val _cursorIndexOfImageAssetId: Int = 6
          val _cursorIndexOfIsDownloaded: Int = 7
          val _result: MutableList<DocumentView> = mutableListOf<DocumentView>()
          while (_stmt.step()) {
            val _tmpNinId: String
            _tmpNinId = _stmt.getText(_cursorIndexOfNinId)
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
            val _tmpSubtitle: String?
            if (_stmt.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null
            } else {
              _tmpSubtitle = _stmt.getText(_cursorIndexOfSubtitle)
            }
            val _tmpNumber: String?
            if (_stmt.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null
            } else {
              _tmpNumber = _stmt.getText(_cursorIndexOfNumber)
            }
            val _tmpSectionHeader: String?
            if (_stmt.isNull(_cursorIndexOfSectionHeader)) {
              _tmpSectionHeader = null
            } else {
              _tmpSectionHeader = _stmt.getText(_cursorIndexOfSectionHeader)
            }
            val _tmpImageRenditions: String?
            if (_stmt.isNull(_cursorIndexOfImageRenditions)) {
              _tmpImageRenditions = null
            } else {
              _tmpImageRenditions = _stmt.getText(_cursorIndexOfImageRenditions)
            }
            val _tmpImageRenditions_1: ImageRenditions? =
                ImageRenditionsConverters.fromStringToImageRenditions(_tmpImageRenditions)
            val _tmpImageAssetId: String?
            if (_stmt.isNull(_cursorIndexOfImageAssetId)) {
              _tmpImageAssetId = null
            } else {
              _tmpImageAssetId = _stmt.getText(_cursorIndexOfImageAssetId)
            }
            val _tmpImageAsset: ImageAsset? = ImageAssetConverters.fromStringToImageAsset(_tmpImageAssetId)
            val _tmpIsDownloaded: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_cursorIndexOfIsDownloaded).toInt()
            // isDownloaded is selected as the constant 0, so this is always false.
            _tmpIsDownloaded = _tmp_1 != 0
            _result.add(element = DocumentView(
              _tmpNinId,
              _tmpTitle,
              _tmpSubtitle,
              _tmpNumber,
              _tmpSectionHeader,
              _tmpImageRenditions_1,
              null,
              null,
              _tmpImageAsset,
              _tmpIsDownloaded,
            ))
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      9 -> {
        val connection: SQLiteConnection = p1 as SQLiteConnection
        val query: String = arg!!
        // offsets() gives four integers per match, so the count of spaces plus 1, divided by 4, is
        // the number of matches: '0 0 0 5 1 0 12 5' has 7 spaces, 8 integers, 2 matches.
        // exactTitleRelevance runs from 1 to 3. It gains 1 when the first match is column 0, term
        // 0, and 1 more when that match also starts at byte 0. GROUP BY collapses a document that
        // matches both MATCH branches, or sits in several publications, into one row.
        // MIN(dfts.snippet) keeps one of its snippets.
        val _stmt: SQLiteStatement = connection.prepare(sql = "\n"
            + "        SELECT d.id, d.title, d.subtitle, pd.number, p.titleShort AS sectionHeader, d.imageRenditions, d.imageAssetId, MIN(dfts.snippet) AS snippet, 0 as isDownloaded\n"
            + "        FROM DOCUMENT d \n"
            + "        JOIN PublicationDocument pd ON pd.documentId = d.id\n"
            + "        JOIN Publication p ON p.id = pd.publicationId\n"
            + "        \n"
            + "            LEFT JOIN (\n"
            + "                SELECT rowId, DocumentFts.title, snippet(DocumentFts, '<b>', '</b>', '…', 3, 20) AS snippet, offsets(DocumentFts),\n"
            + "                  0 AS numKeywordMatches,\n"
            + "                  (LENGTH(offsets(DocumentFts)) - LENGTH(REPLACE(offsets(DocumentFts), ' ', '')) + 1) / 4 AS numExactMatches,\n"
            + "                  CASE WHEN SUBSTR(offsets(DocumentFts), 1, 5) = '0 0 0' THEN 1 ELSE 0 END + CASE WHEN SUBSTR(offsets(DocumentFts), 1, 3) = '0 0' THEN 1 ELSE 0 END + 1 AS exactTitleRelevance\n"
            + "                FROM DocumentFts\n"
            + "                WHERE DocumentFts MATCH '\"'||?||'*\"'\n"
            + "                UNION ALL\n"
            + "                SELECT rowId, DocumentFts.title, snippet(DocumentFts, '<b>', '</b>', '…', 3, 20) AS snippet, offsets(DocumentFts),\n"
            + "                  (LENGTH(offsets(DocumentFts)) - LENGTH(REPLACE(offsets(DocumentFts), ' ', '')) + 1) / 4 AS numKeywordMatches,\n"
            + "                  0 AS numExactMatches,\n"
            + "                  0 AS exactTitleRelevance\n"
            + "                FROM DocumentFts\n"
            + "                WHERE DocumentFts MATCH ?||'*'\n"
            + "            ) AS dfts ON d.rowid = dfts.rowid\n"
            + "            WHERE (dfts.rowid IS NOT NULL OR d.title LIKE '%'||?||'%')\n"
            + "        \n"
            + "        GROUP BY documentId\n"
            + "        ORDER BY d.title LIKE '%'||?||'%' DESC, MAX(exactTitleRelevance) DESC, MAX(numExactMatches) DESC, MAX(numKeywordMatches) DESC, pd.publicationId IN ('hymns', 'childrens-songbook') DESC, publishedDate DESC, MIN(pd.position)\n"
            + "    ")
        try {
          // The same query fills all four placeholders. 1 is the phrase-prefix MATCH, 2 the
          // keyword-prefix MATCH, 3 the title LIKE in WHERE and 4 the same LIKE in ORDER BY.
          // Adding or moving a placeholder in the SQL means changing these binds.
          _stmt.bindText(1, query)
          _stmt.bindText(2, query)
          _stmt.bindText(3, query)
          _stmt.bindText(4, query)
          val _cursorIndexOfNinId: Int = 0
          val _cursorIndexOfTitle: Int = 1
          val _cursorIndexOfSubtitle: Int = 2
          val _cursorIndexOfNumber: Int = 3
          val _cursorIndexOfSectionHeader: Int = 4
          val _cursorIndexOfImageRenditions: Int = 5
          val _cursorIndexOfImageAssetId: Int = 6
          // Indices follow the SELECT order. Here the snippet sits at 7, which pushes isDownloaded
          // to 8.
          val _cursorIndexOfSnippet: Int = 7
          val _cursorIndexOfIsDownloaded: Int = 8
          val _result: MutableList<DocumentView> = mutableListOf<DocumentView>()
          while (_stmt.step()) {
            val _tmpNinId: String
            _tmpNinId = _stmt.getText(_cursorIndexOfNinId)
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
            val _tmpSubtitle: String?
            if (_stmt.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null
            } else {
              _tmpSubtitle = _stmt.getText(_cursorIndexOfSubtitle)
            }
            val _tmpNumber: String?
            if (_stmt.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null
            } else {
              _tmpNumber = _stmt.getText(_cursorIndexOfNumber)
            }
            val _tmpSectionHeader: String?
            if (_stmt.isNull(_cursorIndexOfSectionHeader)) {
              _tmpSectionHeader = null
            } else {
              _tmpSectionHeader = _stmt.getText(_cursorIndexOfSectionHeader)
            }
            val _tmpImageRenditions: String?
            if (_stmt.isNull(_cursorIndexOfImageRenditions)) {
              _tmpImageRenditions = null
            } else {
              _tmpImageRenditions = _stmt.getText(_cursorIndexOfImageRenditions)
            }
            val _tmpImageRenditions_1: ImageRenditions? =
                ImageRenditionsConverters.fromStringToImageRenditions(_tmpImageRenditions)
            val _tmpImageAssetId: String?
            if (_stmt.isNull(_cursorIndexOfImageAssetId)) {
              _tmpImageAssetId = null
            } else {
              _tmpImageAssetId = _stmt.getText(_cursorIndexOfImageAssetId)
            }
            val _tmpImageAsset: ImageAsset? = ImageAssetConverters.fromStringToImageAsset(_tmpImageAssetId)
            val _tmpSnippet: String?
            if (_stmt.isNull(_cursorIndexOfSnippet)) {
              _tmpSnippet = null
            } else {
              _tmpSnippet = _stmt.getText(_cursorIndexOfSnippet)
            }
            val _tmpIsDownloaded: Boolean
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_cursorIndexOfIsDownloaded).toInt()
            // isDownloaded is selected as the constant 0, so this is always false.
            _tmpIsDownloaded = _tmp_4 != 0
            _result.add(element = DocumentView(
              _tmpNinId,
              _tmpTitle,
              _tmpSubtitle,
              _tmpNumber,
              _tmpSectionHeader,
              _tmpImageRenditions_1,
              _tmpSnippet,
              null,
              _tmpImageAsset,
              _tmpIsDownloaded,
            ))
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      10 -> {
        val connection: SQLiteConnection = p1 as SQLiteConnection
        val topicId: String? = arg
        // One row per publication the document is in, ordered by pd.position. Header and title are
        // read as non-null text and number as an integer.
        val _stmt: SQLiteStatement = connection.prepare(sql = "\n" +
            "            SELECT d.id AS documentId, d.title AS title,  p.titleShort AS header, pd.number AS number, d.imageRenditions, d.imageAssetId as imageAssetId\n"
            + "            FROM Document d \n"
            + "            JOIN DocumentTopic dt ON d.id = dt.documentId \n"
            + "            JOIN PublicationDocument pd ON pd.documentId = d.id \n"
            + "            JOIN Publication p ON p.id = pd.publicationId \n"
            + "            WHERE dt.topicId = ?\n"
            + "            ORDER BY pd.position\n"
            + "    ")
        try {
          val _tmp: String = topicId ?: error("Cannot bind NULLABLE value 'value' of inline class 'TopicId' to a NOT NULL column.")
          _stmt.bindText(1, _tmp)
          val _cursorIndexOfDocumentId: Int = 0
          val _cursorIndexOfTitle: Int = 1
          val _cursorIndexOfHeader: Int = 2
          val _cursorIndexOfNumber: Int = 3
          val _cursorIndexOfImageRenditions: Int = 4
          val _cursorIndexOfImageAssetId: Int = 5
          val _result: MutableList<DocumentTopic> = mutableListOf<DocumentTopic>()
          while (_stmt.step()) {
            val _tmpDocumentId: String
            _tmpDocumentId = _stmt.getText(_cursorIndexOfDocumentId)
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
            val _tmpHeader: String
            _tmpHeader = _stmt.getText(_cursorIndexOfHeader)
            val _tmpNumber: Int
            _tmpNumber = _stmt.getLong(_cursorIndexOfNumber).toInt()
            val _tmpImageRenditions: String?
            if (_stmt.isNull(_cursorIndexOfImageRenditions)) {
              _tmpImageRenditions = null
            } else {
              _tmpImageRenditions = _stmt.getText(_cursorIndexOfImageRenditions)
            }
            val _tmpImageRenditions_1: ImageRenditions? =
                ImageRenditionsConverters.fromStringToImageRenditions(_tmpImageRenditions)
            val _tmpImageAssetId: String?
            if (_stmt.isNull(_cursorIndexOfImageAssetId)) {
              _tmpImageAssetId = null
            } else {
              _tmpImageAssetId = _stmt.getText(_cursorIndexOfImageAssetId)
            }
            val _tmpImageAsset: ImageAsset? = ImageAssetConverters.fromStringToImageAsset(_tmpImageAssetId)
            _result.add(element = DocumentTopic(
              documentId = _tmpDocumentId,
              title = _tmpTitle,
              header = _tmpHeader,
              number = _tmpNumber,
              imageRenditions = _tmpImageRenditions_1,
              imageAssetId = _tmpImageAsset,
            ))
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      11 -> {
        val connection: SQLiteConnection = p1 as SQLiteConnection
        val documentId: String? = arg
        // DISTINCT keeps each topic once even if the document links to it more than once. The
        // WHERE on dt leaves only linked topics.
        val _stmt: SQLiteStatement = connection.prepare(sql = "\n" +
            "    SELECT DISTINCT t.* FROM Topic t\n"
            + "    LEFT JOIN DocumentTopic dt ON t.id = dt.topicId\n"
            + "    WHERE dt.documentId = ?\n"
            + "    ORDER BY t.abcPosition\n"
            + "    ")
        try {
          val _tmp: String = documentId ?: error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
          _stmt.bindText(1, _tmp)
          val _cursorIndexOfId: Int
          _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
          val _cursorIndexOfAbcPosition: Int
          _cursorIndexOfAbcPosition = getColumnIndexOrThrow(_stmt, "abcPosition")
          val _cursorIndexOfAbcSectionTitle: Int
          _cursorIndexOfAbcSectionTitle = getColumnIndexOrThrow(_stmt, "abcSectionTitle")
          val _cursorIndexOfName: Int
          _cursorIndexOfName = getColumnIndexOrThrow(_stmt, "name")
          val _result: MutableList<Topic> = mutableListOf<Topic>()
          while (_stmt.step()) {
            val _tmpId: String
            _tmpId = _stmt.getText(_cursorIndexOfId)
            val _item_1: TopicId = TopicId(value = _tmpId)
            val _tmpAbcPosition: Int = _stmt.getLong(_cursorIndexOfAbcPosition).toInt()
            val _tmpAbcSectionTitle: String?
            _tmpAbcSectionTitle = _stmt.getText(_cursorIndexOfAbcSectionTitle)
            val _tmpName: String?
            _tmpName = _stmt.getText(_cursorIndexOfName)
            _result.add(element = Topic(
              abcPosition = _tmpAbcPosition,
              id = _item_1,
              abcSectionTitle = _tmpAbcSectionTitle,
              name = _tmpName,
            ))
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      12 -> {
        val connection: SQLiteConnection = p1 as SQLiteConnection
        val playlistId = arg
        // A null playlistId throws before binding. No matching row is not an error.
        val _stmt: SQLiteStatement = connection.prepare(sql = "DELETE FROM playlist WHERE id = ?")
        try {
          val _tmp: String = playlistId ?: error("Cannot bind NULLABLE value 'value' of inline class 'PlaylistId' to a NOT NULL column.")
          _stmt.bindText(1, _tmp)
          _stmt.step()
          return Unit
        } finally {
          _stmt.close()
        }
      }
      13 -> {
        val connection: SQLiteConnection = p1 as SQLiteConnection
        val playlistId: String? = arg
        // max(position) + 1 is NULL when the playlist has no items, so this returns null, not 0.
        // Positions 0, 1, 2 give 3.
        val _stmt: SQLiteStatement = connection.prepare(sql =
            "SELECT max(position) + 1 FROM playlistItem WHERE playlistId = ?")
        return try {
          val _tmp: String = playlistId ?: error("Cannot bind NULLABLE value 'value' of inline class 'PlaylistId' to a NOT NULL column.")
          _stmt.bindText(1, _tmp)
          val _result: Int? = if (!_stmt.step()) {
            null
          } else {
            if (_stmt.isNull(0)) {
              null
            } else {
              _stmt.getLong(0).toInt()
            }
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      14 -> {
        val connection: SQLiteConnection = p1 as SQLiteConnection
        val playlistId: String? = arg
        // count always yields a row here, and 0 is returned only if step finds none.
        val _stmt: SQLiteStatement = connection.prepare(sql =
            "SELECT count(1) FROM PlaylistItem WHERE playlistId = ?")
        return try {
          val _tmp: String = playlistId ?: error("Cannot bind NULLABLE value 'value' of inline class 'PlaylistId' to a NOT NULL column.")
          _stmt.bindText(1, _tmp)
          val _result: Int = if (_stmt.step()) _stmt.getLong(0).toInt() else 0
          _result
        } finally {
          _stmt.close()
        }
      }
      15 -> {
        val configuration: SemanticsConfiguration = p1 as SemanticsConfiguration
        // Description only, with no role, unlike branch 0. A null arg throws.
        configuration.contentDescription = arg!!
        return Unit
      }
      else -> {
        val configuration: SemanticsConfiguration = p1 as SemanticsConfiguration
        configuration.contentDescription = arg!!
        return Unit
      }
    }
  }
}
