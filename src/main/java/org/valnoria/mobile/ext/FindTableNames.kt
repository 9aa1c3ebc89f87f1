/*
 * Lists the name of each table that sqlite_master records in the catalog database, read with a raw
 * query through the open helper.
 */
package org.valnoria.mobile.ext

import androidx.compose.foundation.layout.Column
import androidx.sqlite.db.SimpleSQLiteQuery
import org.valnoria.ldsmusic.model.db.catalog.CatalogDatabase
import java.io.IOException

@Throws(IOException::class)
fun findTableNames(db: CatalogDatabase): ArrayList<String> {
    val sql = "SELECT tbl_name FROM sqlite_master where type='table'"
    // These checks throw before any query runs when called on the main thread or inside a
    // suspending transaction.
    db.assertNotMainThread()
    db.assertNotSuspendingTransaction()

    val cursor =
        db.openHelper.writableDatabase.query(
            SimpleSQLiteQuery(
                sql
            )
        )

    try {
        // Sized to the row count. With no tables, moveToFirst is false and the list stays empty.
        val _result = ArrayList<String>(cursor.count)
        if (cursor.moveToFirst()) {
            do {
                _result.add(cursor.getString(0))
            } while (cursor.moveToNext())
        }

        return _result
    } finally {
        cursor.close()
    }
}
